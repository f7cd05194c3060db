/*
 * Converts a TimeWindow, a pair of optional endTime and startTime numbers, to and from a JSON
 * object. fromJson collects the two values by options index and builds the TimeWindow when the
 * object closes, and toJson writes endTime and then startTime.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AlertIncidentAnalysisAttributeQueriesQuery_Response_Data_Actor_Account_Nrql_SuggestedQueries_Suggestion_Metadata_TimeWindowJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata.TimeWindow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("endTime", "startTime")

  /**
   * javaObjectType requests the boxed Long type, which matches the nullable Long? fields; this one
   * adapter serves both endTime and startTime.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "endTime")


  override fun fromJson(reader: JsonReader):
      AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata.TimeWindow {
    // Neither time is required, and nothing checks their order: {"startTime": 5} yields endTime
    // null and startTime 5.
    var endTime: Long? = null
    var startTime: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Values pass through the Long adapter, so a JSON number such as 1500 is kept as an exact
        // whole number rather than a Double.
        0 -> endTime = nullableLongAdapter.fromJson(reader)
        1 -> startTime = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key is skipped together with its value, leaving the two times untouched.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata.TimeWindow(
        endTime = endTime,
        startTime = startTime
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata.TimeWindow?) {
    // Null is refused; wrap the adapter with nullSafe() to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endTime")
    nullableLongAdapter.toJson(writer, value_.endTime)
    writer.name("startTime")
    nullableLongAdapter.toJson(writer, value_.startTime)
    writer.endObject()
  }

  override fun toString(): String = buildString(145) {
      append("GeneratedJsonAdapter(").append("AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata.TimeWindow)") }
}
