/*
 * Converts the GoldenMetrics Metric type to and from a JSON object with the three string keys
 * query, title and unit. Reading requires all three keys. A key given as JSON null fails at once,
 * and a key that never appears fails after the object is closed. Unknown keys are skipped, and
 * writing emits the three keys in a fixed order through one shared String adapter.
 */
package com.newrelic.core.quabedor.response

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseEntity_GoldenMetrics_MetricJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseEntity.GoldenMetrics.Metric>() {
    /**
     * selectName returns the position of the matched name in this list, or -1 for any other key,
     * so the when branches 0, 1 and 2 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query",
        "title",
        "unit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "query")

    override fun toString(): String =
        StringTable.get(57, "GeneratedJsonAdapter(ResponseEntity.GoldenMetrics.Metric)")

    override fun fromJson(reader: JsonReader): ResponseEntity.GoldenMetrics.Metric {
        var query: String? = null
        var title: String? = null
        var unit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key is repeated in the input, it is read again and the later value replaces
                // the earlier one.
                0 -> query = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("query", "query", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("title", "title", reader)
                2 -> unit = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("unit", "unit", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local can only still be null here if its key never appeared, because explicit nulls
        // already threw above. For example, input {"query":"q","title":"t"} reaches this point and
        // throws for unit.
        return ResponseEntity.GoldenMetrics.Metric(
            query = query ?: throw Util.missingProperty("query", "query", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader)
        )
    }

    /**
     * A null Metric is rejected rather than written as JSON null, so callers that need null must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ResponseEntity.GoldenMetrics.Metric?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }
}
