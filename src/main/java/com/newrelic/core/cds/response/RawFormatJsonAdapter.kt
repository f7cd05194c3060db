/*
 * Reads and writes RawFormat as a JSON object with five nullable members. fromJson collects values
 * in locals and clears one bit of mask0 per member seen, bit 0 for "format" through bit 4 for
 * "unit". When all five appear it calls the primary constructor; otherwise it calls the Kotlin
 * default-argument constructor found by reflection, so absent members take their declared
 * defaults. Unknown members are skipped, and toJson always emits the five names in declaration
 * order.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [RawFormat].
 */
class RawFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawFormat>() {

    private val options: JsonReader.Options = JsonReader.Options.of("format", "name", "type", "precision", "unit")

    /**
     * One string adapter is shared by the four string members format, name, type and unit.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "format"
    )

    private val nullableNumberAdapter: JsonAdapter<Number?> = moshi.adapter(
        Number::class.java,
        emptySet(),
        "precision"
    )

    @Volatile
    private var constructorRef: Constructor<RawFormat>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RawFormat)"

    override fun fromJson(reader: JsonReader): RawFormat {
        var format: String? = null
        var name: String? = null
        var type: String? = null
        var precision: Number? = null
        var unit: String? = null
        // A member given as JSON null still clears its bit, so an explicit null replaces the
        // default while a missing member keeps it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    format = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    precision = nullableNumberAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared. Example: {"name":"x","unit":"ms"}
        // leaves 0xffffffed, so bits 0, 2 and 3 ask the default constructor to supply format, type
        // and precision.
        return if (mask0 == 0xffffffe0.toInt()) {
            RawFormat(
                format = format,
                name = name,
                type = type,
                precision = precision,
                unit = unit
            )
        } else {
            // The parameter list is the five property types followed by the int mask and the
            // marker type Kotlin adds to default-argument constructors; the lookup result is
            // stored in constructorRef.
            val localConstructor = constructorRef ?:
                    RawFormat::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Number::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                format,
                name,
                type,
                precision,
                unit,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawFormat?) {
        // Null values are rejected here; callers that need to write null wrap the adapter with
        // nullSafe().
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
}
