/*
 * Reads and writes RawFormat as a JSON object with five keys for Moshi. fromJson decodes each
 * recognised key through a string or number delegate and clears that key's bit in a mask. The mask
 * then picks between the plain constructor and a reflective defaults constructor cached in
 * constructorRef. toJson writes all five keys in the same order as the options table.
 */
package com.newrelic.core.visualization.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RawFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawFormat>() {
    @Volatile
    private var constructorRef: Constructor<RawFormat>? = null

    /**
     * selectName returns indices 0 to 4 in this order, and they map to the when branches in
     * fromJson. This list and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("format", "name",
        "type", "precision", "unit")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "format")

    private val nullableNumberAdapter: JsonAdapter<Number?> =
        moshi.adapter(Number::class.java, emptySet(), "precision")

    override fun fromJson(reader: JsonReader): RawFormat {
        var format: String? = null
        var name: String? = null
        var type: String? = null
        var precision: Number? = null
        var unit: String? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    format = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    precision = nullableNumberAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, which is reached only when every key was
        // present. For {"format":"x","unit":"ms"} the mask is -1 & ~0x1 & ~0x10 = -18. Name, type
        // and precision then fall back to their defaults, which are all null, through the
        // reflective constructor.
        if (mask0 == -32) {
            return RawFormat(
                format,
                name,
                type,
                precision,
                unit
            )
        }
        // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
        val localConstructor: Constructor<RawFormat> = this.constructorRef
            ?: RawFormat::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Number::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Argument order and types must match the getDeclaredConstructor lookup above. The mask
        // fills the Int slot, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            format,
            name,
            type,
            precision,
            unit,
            mask0,
            null
        )
    }

    /**
     * A null value throws rather than being written as JSON null; wrap the adapter with nullSafe()
     * to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: RawFormat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("format")
        nullableStringAdapter.toJson(writer, value_.format)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("precision")
        nullableNumberAdapter.toJson(writer, value_.precision)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }

    /**
     * 31 is the exact length of the label.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(RawFormat)") }
}
