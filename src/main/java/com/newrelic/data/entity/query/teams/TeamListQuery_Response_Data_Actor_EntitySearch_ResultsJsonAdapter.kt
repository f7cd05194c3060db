/*
 * Maps TeamListQuery.Response.Data.Actor.EntitySearch.Results to a JSON object holding an entities
 * array. The list type is built with Types.newParameterizedType so Moshi supplies an adapter for a
 * List of Entity, which uses the Entity element adapter for each item. Unknown names are skipped,
 * and an absent entities key leaves the list null.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TeamListQuery_Response_Data_Actor_EntitySearch_ResultsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamListQuery.Response.Data.Actor.EntitySearch.Results>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entities")

  /**
   * The declared type allows both a null list and null elements, matching the Results field it
   * fills.
   */
  private val nullableListOfNullableEntityAdapter:
      JsonAdapter<List<TeamListQuery.Response.Data.Actor.EntitySearch.Results.Entity?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TeamListQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java), emptySet(), "entities")

  override fun fromJson(reader: JsonReader): TeamListQuery.Response.Data.Actor.EntitySearch.Results =
      reader.run {
    beginObject()
    var entities0: List<TeamListQuery.Response.Data.Actor.EntitySearch.Results.Entity?>? = null
    while (hasNext()) {
      val selectedName = selectName(options)
      when (selectedName) {
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        0 -> entities0 = nullableListOfNullableEntityAdapter.fromJson(reader)
      }
    }
    endObject()
    TeamListQuery.Response.Data.Actor.EntitySearch.Results(
      entities = entities0
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: TeamListQuery.Response.Data.Actor.EntitySearch.Results?
  ) {
    // Throws for a null Results rather than emitting JSON null; callers use nullSafe() to allow
    // it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("entities")
      nullableListOfNullableEntityAdapter.toJson(writer, value_.entities)
      endObject()
    }
  }

  override fun toString(): String = StringTable.get(76, "GeneratedJsonAdapter(TeamListQuery.Response.Data.Actor.EntitySearch.Results)")
}
