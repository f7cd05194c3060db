/*
 * Maps a JSON object to TeamListQuery.Response.Data and back, handling only the actor field and
 * handing its value to the adapter Moshi supplies for the Actor type. Other names are skipped on
 * read.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeamListQuery_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamListQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<TeamListQuery.Response.Data.Actor?> =
      moshi.adapter(TeamListQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  override fun fromJson(reader: JsonReader): TeamListQuery.Response.Data = reader.run {
    beginObject()
    var actor0: TeamListQuery.Response.Data.Actor? = null
    while (hasNext()) {
      val selectedName = selectName(options)
      when (selectedName) {
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        // A repeated actor key overwrites the earlier value, so the last one wins; an absent key
        // leaves actor null.
        0 -> actor0 = nullableActorAdapter.fromJson(reader)
      }
    }
    endObject()
    TeamListQuery.Response.Data(
      actor = actor0
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamListQuery.Response.Data?) {
    // Null input throws instead of being written as JSON null; wrap the adapter with nullSafe() to
    // allow that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("actor")
      nullableActorAdapter.toJson(writer, value_.actor)
      endObject()
    }
  }

  override fun toString(): String = StringTable.get(49, "GeneratedJsonAdapter(TeamListQuery.Response.Data)")
}
