/*
 * Reads and writes TeamListQuery.Response.Data.Actor as a JSON object with one field,
 * entitySearch, whose contents go through the adapter Moshi returns for EntitySearch. That nested
 * adapter reads from the same reader, so it must consume exactly that value before the loop asks
 * for the next name.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeamListQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamListQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

  private val nullableEntitySearchAdapter: JsonAdapter<TeamListQuery.Response.Data.Actor.EntitySearch?> =
      moshi.adapter(TeamListQuery.Response.Data.Actor.EntitySearch::class.java, emptySet(), "entitySearch")

  override fun fromJson(reader: JsonReader): TeamListQuery.Response.Data.Actor = reader.run {
    beginObject()
    var entitySearch0: TeamListQuery.Response.Data.Actor.EntitySearch? = null
    while (hasNext()) {
      // selectName gives 0 for entitySearch and -1 for any name not in options.
      val selectedName = selectName(options)
      when (selectedName) {
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        // A missing entitySearch leaves the field null; a duplicate key replaces the earlier
        // value.
        0 -> entitySearch0 = nullableEntitySearchAdapter.fromJson(reader)
      }
    }
    endObject()
    TeamListQuery.Response.Data.Actor(
      entitySearch = entitySearch0
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamListQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      // The name is always written; whether a null value then appears depends on the writer's
      // serializeNulls setting.
      name("entitySearch")
      nullableEntitySearchAdapter.toJson(writer, value_.entitySearch)
      endObject()
    }
  }

  override fun toString(): String = StringTable.get(55, "GeneratedJsonAdapter(TeamListQuery.Response.Data.Actor)")
}
