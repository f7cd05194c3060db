/*
 * Converts TeamListQuery.Response.Data.Actor.EntitySearch to and from a JSON object with count,
 * query and results. Each known name's value is parsed by its own Moshi adapter into a local that
 * starts null, and the object is built only after endObject, so any missing field stays null.
 * Writing emits the three names in a fixed order, whatever order they were read in.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeamListQuery_Response_Data_Actor_EntitySearchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamListQuery.Response.Data.Actor.EntitySearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "query", "results")

  /**
   * javaObjectType asks for the boxed Integer adapter, matching the nullable Int? field rather
   * than primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "query")

  private val nullableResultsAdapter: JsonAdapter<TeamListQuery.Response.Data.Actor.EntitySearch.Results?>
      = moshi.adapter(TeamListQuery.Response.Data.Actor.EntitySearch.Results::class.java, emptySet(),
      "results")

  override fun fromJson(reader: JsonReader): TeamListQuery.Response.Data.Actor.EntitySearch =
      reader.run {
    beginObject()
    var count0: Int? = null
    var query0: String? = null
    var results0: TeamListQuery.Response.Data.Actor.EntitySearch.Results? = null
    while (hasNext()) {
      // The index follows the order in options: for example "query" gives 1, while an unknown
      // "limit" gives -1 and is skipped along with its value.
      val selectedName = selectName(options)
      when (selectedName) {
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        0 -> count0 = nullableIntAdapter.fromJson(reader)
        1 -> query0 = nullableStringAdapter.fromJson(reader)
        2 -> results0 = nullableResultsAdapter.fromJson(reader)
      }
    }
    endObject()
    TeamListQuery.Response.Data.Actor.EntitySearch(
      count = count0,
      query = query0,
      results = results0
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamListQuery.Response.Data.Actor.EntitySearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("count")
      nullableIntAdapter.toJson(writer, value_.count)
      name("query")
      nullableStringAdapter.toJson(writer, value_.query)
      name("results")
      nullableResultsAdapter.toJson(writer, value_.results)
      endObject()
    }
  }

  override fun toString(): String = StringTable.get(68, "GeneratedJsonAdapter(TeamListQuery.Response.Data.Actor.EntitySearch)")
}
