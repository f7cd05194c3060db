/*
 * Converts the query result object, which holds a "results" list of LocationStat. Each element is
 * parsed by the list adapter Moshi builds for that element type. Unlike the adapters above, it
 * tracks no mask and always calls the plain constructor. As a result, a missing "results" and a
 * JSON null both give null. Unknown keys are skipped.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery.Response.Data.Actor.Account.NrdbQuery
import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery.Response.Data.Actor.Account.NrdbQuery.LocationStat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MonitorLocationStatsQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NrdbQuery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Types.newParameterizedType builds List<LocationStat> at runtime, because a class literal alone
   * carries no element type.
   */
  private val nullableListOfLocationStatAdapter: JsonAdapter<List<LocationStat>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocationStat::class.java),
      emptySet(), "results")

  override fun fromJson(reader: JsonReader): NrdbQuery {
    reader.beginObject()
    var results: List<LocationStat>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "results" key replaces the earlier list rather than merging with it.
        0 -> results = nullableListOfLocationStatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NrdbQuery(
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: NrdbQuery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // A null list is still named here; whether it appears in the output follows the writer's
    // serializeNulls setting.
    nullableListOfLocationStatAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(MonitorLocationStatsQuery.Response.Data.Actor.Account.NrdbQuery)"
}
