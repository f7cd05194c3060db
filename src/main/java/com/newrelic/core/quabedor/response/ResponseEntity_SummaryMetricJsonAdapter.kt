/*
 * Converts SummaryMetric to and from a JSON object with the keys name, title and value. Every
 * field may be null, and the nested value object goes through the adapter Moshi supplies for
 * SummaryMetric.Value. While reading, mask0 records which keys appeared. If all three did, the
 * plain constructor is called; otherwise a reflective call to the Kotlin defaults constructor lets
 * the class fill in its defaults for the absent ones. That constructor is kept in constructorRef,
 * so the reflective lookup happens only on the first read that needs it.
 */
package com.newrelic.core.quabedor.response

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseEntity_SummaryMetricJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseEntity.SummaryMetric>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "title",
        "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableValueAdapter: JsonAdapter<ResponseEntity.SummaryMetric.Value?> =
        moshi.adapter(ResponseEntity.SummaryMetric.Value::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<ResponseEntity.SummaryMetric>? = null

    override fun toString(): String =
        StringTable.get(50, "GeneratedJsonAdapter(ResponseEntity.SummaryMetric)")

    override fun fromJson(reader: JsonReader): ResponseEntity.SummaryMetric {
        var name: String? = null
        var title: String? = null
        var value: ResponseEntity.SummaryMetric.Value? = null
        // mask0 starts with every bit set (0xffffffff). Bit 0 stands for name, bit 1 for title and
        // bit 2 for value, and a bit left set tells the defaults constructor to use that
        // parameter's default. A bit is cleared even when the JSON value is null, so an explicit
        // null is passed through instead of being replaced by a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    value = nullableValueAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, that is, every key was present. For
        // example, input {"name":"a","value":null} leaves mask0 at 0xfffffffa, with bit 1 still
        // set, so the defaults path supplies title.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ResponseEntity.SummaryMetric(
                name = name,
                title = title,
                value = value
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ResponseEntity.SummaryMetric> =
            this.constructorRef ?:
                ResponseEntity.SummaryMetric::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, ResponseEntity.SummaryMetric.Value::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it }
        // Arguments follow the declared parameter order, then the mask, then null for the marker
        // parameter, which only serves to select this synthetic constructor's signature.
        return localConstructor.newInstance(
            name,
            title,
            value,
            mask0,
            null
        )
    }

    /**
     * All three names are always passed to the writer in the order of options, and null values are
     * handed to the adapters as they are.
     */
    override fun toJson(writer: JsonWriter, value_: ResponseEntity.SummaryMetric?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("value")
        nullableValueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
