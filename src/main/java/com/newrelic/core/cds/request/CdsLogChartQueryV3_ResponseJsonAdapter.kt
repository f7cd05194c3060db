/*
 * Reads and writes CdsLogChartQueryV3.Response, a JSON object with four required keys:
 * account_ids, events, metadata and series. fromJson hands each key to its own adapter and skips
 * unknown keys. It throws when a value is null or, after the object ends, when a key never
 * appeared, and no defaults apply. toJson writes the four keys back in the same order.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CdsLogChartQueryV3_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsLogChartQueryV3.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_ids", "events",
      "metadata", "series")

  /**
   * Account ids here decode as Int, unlike the Long used by the request, so an id above Int range
   * fails to read.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "account_ids")

  /**
   * Events stay untyped: each element comes back as whatever Moshi builds for plain JSON, such as
   * a map, list, string or Double.
   */
  private val listOfAnyAdapter: JsonAdapter<List<Any>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "events")

  private val metadataAdapter: JsonAdapter<CdsLogChartQueryV3.Response.Metadata> =
      moshi.adapter(CdsLogChartQueryV3.Response.Metadata::class.java, emptySet(), "metadata")

  /**
   * Each series element is decoded by the adapter Moshi supplies for Sery.
   */
  private val listOfSeryAdapter: JsonAdapter<List<CdsLogChartQueryV3.Response.Sery>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CdsLogChartQueryV3.Response.Sery::class.java), emptySet(), "series")

  override fun fromJson(reader: JsonReader): CdsLogChartQueryV3.Response {
    var account_ids: List<Int>? = null
    var events: List<Any>? = null
    var metadata: CdsLogChartQueryV3.Response.Metadata? = null
    var series: List<CdsLogChartQueryV3.Response.Sery>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> account_ids = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account_ids",
            "account_ids", reader)
        1 -> events = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events",
            reader)
        2 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)
        3 -> series = listOfSeryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series",
            reader)
      }
    }
    reader.endObject()
    // Checks run in parameter order, so when several keys are absent the error names account_ids
    // before events, metadata or series.
    return CdsLogChartQueryV3.Response(
        account_ids = account_ids ?: throw Util.missingProperty("account_ids", "account_ids", reader),
        events = events ?: throw Util.missingProperty("events", "events", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        series = series ?: throw Util.missingProperty("series", "series", reader)
    )
  }

  /**
   * Throws on a null Response; lists are written as given, so an empty events list becomes [].
   */
  override fun toJson(writer: JsonWriter, value: CdsLogChartQueryV3.Response?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_ids")
    listOfIntAdapter.toJson(writer, value.account_ids)
    writer.name("events")
    listOfAnyAdapter.toJson(writer, value.events)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value.metadata)
    writer.name("series")
    listOfSeryAdapter.toJson(writer, value.series)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CdsLogChartQueryV3.Response").append(')') }
}
