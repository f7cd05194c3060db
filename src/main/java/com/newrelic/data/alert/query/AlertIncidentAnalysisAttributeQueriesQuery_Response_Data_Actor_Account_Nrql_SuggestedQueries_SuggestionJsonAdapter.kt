/*
 * Converts a Suggestion object to and from a JSON object with the keys metadata, nrql,
 * relatedComponent and title. fromJson walks the object's names once, matches each against the
 * options table and hands the value to that field's adapter, then builds the Suggestion from
 * whatever it collected. toJson writes the four fields back in the same fixed order. The nested
 * metadata object goes to whatever adapter the Moshi instance supplies for Metadata, so this class
 * never parses its contents itself.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AlertIncidentAnalysisAttributeQueriesQuery_Response_Data_Actor_Account_Nrql_SuggestedQueries_SuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion>() {
  /**
   * selectName returns the position of a matched name in this list, so this order must match the
   * numbered branches in fromJson; reordering one without the other would store values in the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metadata", "nrql",
      "relatedComponent", "title")

  private val nullableMetadataAdapter: JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata?>
      = moshi.adapter(AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata::class.java,
      emptySet(), "metadata")


  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nrql")


  /**
   * Untyped JSON comes back in Moshi's generic forms: a number 3 becomes the Double 3.0, and an
   * object becomes a Map.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "relatedComponent")


  override fun fromJson(reader: JsonReader):
      AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion {
    // A key missing from the input leaves its field null, so an empty object {} yields a
    // Suggestion with all four fields null.
    var metadata: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion.Metadata? = null
    var nrql: String? = null
    var relatedComponent: Any? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that appears twice is overwritten, so the last occurrence wins.
        0 -> metadata = nullableMetadataAdapter.fromJson(reader)
        1 -> nrql = nullableStringAdapter.fromJson(reader)
        2 -> relatedComponent = nullableAnyAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion(
        metadata = metadata,
        nrql = nrql,
        relatedComponent = relatedComponent,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion?) {
    // Null input is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metadata")
    nullableMetadataAdapter.toJson(writer, value_.metadata)
    writer.name("nrql")
    nullableStringAdapter.toJson(writer, value_.nrql)
    writer.name("relatedComponent")
    nullableAnyAdapter.toJson(writer, value_.relatedComponent)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(125) {
      append("GeneratedJsonAdapter(").append("AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion)") }
}
