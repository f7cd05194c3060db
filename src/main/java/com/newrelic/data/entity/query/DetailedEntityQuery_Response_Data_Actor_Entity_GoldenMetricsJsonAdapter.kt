/*
 * Maps GoldenMetrics to and from a JSON object with a required "metrics" array, which it hands to
 * a List<Metric> adapter obtained from Moshi. Unknown keys are skipped. This adapter keeps no mask
 * and no reflective constructor. Decoding never falls back to a default and instead throws when
 * "metrics" is null or missing. toJson writes the list back under the same name.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "ArrayInDataClass",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class DetailedEntityQuery_Response_Data_Actor_Entity_GoldenMetricsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics>() {
  private val options: JsonReader.Options = JsonReader.Options.of("metrics")

  /**
   * Both the list and its element type are non-null, so a JSON null for the array is caught in
   * fromJson rather than passed on.
   */
  private val listOfMetricAdapter:
      JsonAdapter<List<DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics.Metric>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics.Metric::class.java), emptySet(),
      "metrics")

  override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics").append(')') }

  override fun fromJson(reader: JsonReader):
      DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics {
    var metrics: List<DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics.Metric>?
        = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null fails here through unexpectedNull. An absent key is detected only after
        // endObject, by the missingProperty check on the constructor argument.
        0 -> metrics = this.listOfMetricAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("metrics", "metrics", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics(
        metrics = metrics ?: throw Util.missingProperty("metrics", "metrics", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The list is written as it is, and an empty list becomes an empty JSON array.
    writer.beginObject()
    writer.name("metrics")
    this.listOfMetricAdapter.toJson(writer, value_.metrics)
    writer.endObject()
  }
}
