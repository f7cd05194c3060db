/*
 * Converts ResponseEntity.GoldenMetrics to and from a JSON object whose one field, metrics, is
 * required. Unlike the other adapters there is no mask or reflective constructor: an explicit null
 * or a missing metrics field makes fromJson throw, and writing always emits the list.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResponseEntity_GoldenMetricsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseEntity.GoldenMetrics>() {
  private val options: JsonReader.Options = JsonReader.Options.of("metrics")

  /**
   * Non-null list type, so a null result is rejected in fromJson rather than stored.
   */
  private val listOfMetricAdapter: JsonAdapter<List<ResponseEntity.GoldenMetrics.Metric>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          ResponseEntity.GoldenMetrics.Metric::class.java), emptySet(), "metrics")

  override fun fromJson(reader: JsonReader): ResponseEntity.GoldenMetrics {
    reader.beginObject()
    var metrics: List<ResponseEntity.GoldenMetrics.Metric>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, naming the field; a repeated metrics key overwrites the
        // earlier list.
        0 -> metrics = listOfMetricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metrics",
            "metrics", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // metrics is still null only if the name never appeared, which throws a missing-property
    // error.
    return ResponseEntity.GoldenMetrics(
        metrics = metrics ?: throw Util.missingProperty("metrics", "metrics", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResponseEntity.GoldenMetrics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metrics")
    listOfMetricAdapter.toJson(writer, value_.metrics)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ResponseEntity.GoldenMetrics").append(')') }
}
