/*
 * Converts a Metric to and from a JSON object whose "query", "title" and "unit" values are all
 * required strings. fromJson stores each value as it meets the key, in any order, and builds
 * Metric only after the object ends. A null value throws at its key, and a missing key throws at
 * construction. toJson writes the three strings back in the same order through one shared String
 * adapter.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "ArrayInDataClass",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class DetailedEntityQuery_Response_Data_Actor_Entity_GoldenMetrics_MetricJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics.Metric>() {
  private val options: JsonReader.Options = JsonReader.Options.of("query", "title", "unit")

  /**
   * One adapter serves all three keys, and fromJson null-checks its result separately for each
   * key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  override fun toString(): String = buildString(89) {
      append("GeneratedJsonAdapter(").append("DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics.Metric").append(')') }

  override fun fromJson(reader: JsonReader):
      DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics.Metric {
    var query: String? = null
    var title: String? = null
    var unit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // For {"query": "q", "title": null}, decoding throws at "title" before "unit" is ever
        // checked. For {"query": "q", "title": "t"}, reading succeeds but construction fails
        // because unit is missing.
        0 -> query = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query",
            "query", reader)
        1 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> unit = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run left to right, so when several keys are missing the error names query
    // first.
    return DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics.Metric(
        query = query ?: throw Util.missingProperty("query", "query", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        unit = unit ?: throw Util.missingProperty("unit", "unit", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics.Metric?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three properties are non-null Strings, so each name is always followed by a string
    // value.
    writer.beginObject()
    writer.name("query")
    this.stringAdapter.toJson(writer, value_.query)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("unit")
    this.stringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }
}
