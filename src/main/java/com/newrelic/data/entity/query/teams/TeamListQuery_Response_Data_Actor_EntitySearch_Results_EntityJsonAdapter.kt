/*
 * Reads and writes TeamListQuery.Response.Data.Actor.EntitySearch.Results.Entity, a JSON object
 * with guid and name strings. One String? adapter serves both fields, since the "guid" argument
 * given when it is created does not tie it to that field. Names outside the two options are
 * skipped, and missing ones leave their value null.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeamListQuery_Response_Data_Actor_EntitySearch_Results_EntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamListQuery.Response.Data.Actor.EntitySearch.Results.Entity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "guid")

  override fun fromJson(reader: JsonReader): TeamListQuery.Response.Data.Actor.EntitySearch.Results.Entity =
      reader.run {
    beginObject()
    var guid0: String? = null
    var name0: String? = null
    while (hasNext()) {
      // For example, {"name":"a","guid":"b"} yields 1 then 0, so key order in the JSON does not
      // matter; each value lands in its own local.
      val selectedName = selectName(options)
      when (selectedName) {
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        0 -> guid0 = nullableStringAdapter.fromJson(reader)
        1 -> name0 = nullableStringAdapter.fromJson(reader)
      }
    }
    endObject()
    TeamListQuery.Response.Data.Actor.EntitySearch.Results.Entity(
      guid = guid0,
      name = name0
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: TeamListQuery.Response.Data.Actor.EntitySearch.Results.Entity?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      // Fields are written guid first, then name, whatever order they were read in.
      name("guid")
      nullableStringAdapter.toJson(writer, value_.guid)
      name("name")
      nullableStringAdapter.toJson(writer, value_.name)
      endObject()
    }
  }

  override fun toString(): String = StringTable.get(83, "GeneratedJsonAdapter(TeamListQuery.Response.Data.Actor.EntitySearch.Results.Entity)")
}
