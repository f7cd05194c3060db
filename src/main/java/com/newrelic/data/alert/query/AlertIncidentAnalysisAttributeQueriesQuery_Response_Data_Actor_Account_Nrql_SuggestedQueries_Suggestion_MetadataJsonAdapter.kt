/*
 * Converts a Metadata object to and from JSON, covering base query text, event types, facets,
 * limit, time-series setting and time window. fromJson reads names in whatever order they arrive,
 * sends each value to the adapter chosen by its options index, and builds Metadata once the object
 * ends. toJson writes all six fields in the options order. The timeWindow value goes to the
 * TimeWindow adapter that Moshi supplies, so this class handles only the flat fields.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AlertIncidentAnalysisAttributeQueriesQuery_Response_Data_Actor_Account_Nrql_SuggestedQueries_Suggestion_MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata>() {
  /**
   * Each name's index here is the case number used in fromJson; adding or moving a key means
   * renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baseNrql", "eventTypes",
      "facets", "limit", "timeSeries", "timeWindow")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "baseNrql")


  /**
   * One list adapter serves both eventTypes and facets, because both are read as lists of strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "eventTypes")


  /**
   * Because limit is untyped, a JSON 100 is read as the Double 100.0, and a string or null is
   * accepted as well.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "limit")


  private val nullableTimeWindowAdapter:
      JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata.TimeWindow?>
      =
      moshi.adapter(AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata.TimeWindow::class.java,
      emptySet(), "timeWindow")


  override fun fromJson(reader: JsonReader):
      AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata {
    // Every local starts null, so a response with only baseNrql produces Metadata whose other five
    // fields are null.
    var baseNrql: String? = null
    var eventTypes: List<String>? = null
    var facets: List<String>? = null
    var limit: Any? = null
    var timeSeries: String? = null
    var timeWindow:
        AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata.TimeWindow? =
        null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> baseNrql = nullableStringAdapter.fromJson(reader)
        1 -> eventTypes = nullableListOfStringAdapter.fromJson(reader)
        2 -> facets = nullableListOfStringAdapter.fromJson(reader)
        3 -> limit = nullableAnyAdapter.fromJson(reader)
        // timeSeries shares the string adapter with baseNrql; a repeated key overwrites the value
        // read before it.
        4 -> timeSeries = nullableStringAdapter.fromJson(reader)
        5 -> timeWindow = nullableTimeWindowAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value is skipped, nested objects included, so extra fields in the response
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata(
        baseNrql = baseNrql,
        eventTypes = eventTypes,
        facets = facets,
        limit = limit,
        timeSeries = timeSeries,
        timeWindow = timeWindow
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata?) {
    // Passing null throws; a caller that wants null output must use the nullSafe() wrapper named
    // in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseNrql")
    nullableStringAdapter.toJson(writer, value_.baseNrql)
    writer.name("eventTypes")
    nullableListOfStringAdapter.toJson(writer, value_.eventTypes)
    writer.name("facets")
    nullableListOfStringAdapter.toJson(writer, value_.facets)
    writer.name("limit")
    nullableAnyAdapter.toJson(writer, value_.limit)
    writer.name("timeSeries")
    nullableStringAdapter.toJson(writer, value_.timeSeries)
    writer.name("timeWindow")
    nullableTimeWindowAdapter.toJson(writer, value_.timeWindow)
    writer.endObject()
  }

  /**
   * The capacity argument only pre-sizes the builder; the returned text is just the adapter's
   * label.
   */
  override fun toString(): String = buildString(134) {
      append("GeneratedJsonAdapter(").append("AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata)") }
}
