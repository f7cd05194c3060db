/*
 * Reads and writes FormatUnit JSON objects with Moshi, handing each field to a nullable String,
 * Int or Long adapter. fromJson records which of the five keys appeared in a bitmask. If all five
 * are present it calls the primary constructor; otherwise it calls Kotlin's defaults constructor,
 * found by reflection and cached. toJson writes the same five keys in a fixed order.
 */
package com.newrelic.widget.ui.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FormatUnitJsonAdapter(moshi: Moshi) : JsonAdapter<FormatUnit>() {
    /**
     * Index order must match the branches in fromJson, from 0 for unit to 4 for startTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unit", "type", "precision",
            "format", "startTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "unit")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "precision")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "startTime")

    /**
     * Concurrent first calls may each look the constructor up; the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<FormatUnit>? = null

    override fun fromJson(reader: JsonReader): FormatUnit {
        var unit: String? = null
        var type: String? = null
        var precision: Int? = null
        var format: String? = null
        var startTime: Long? = null
        // All bits start set and each key read clears its own bit, so a set bit marks a parameter
        // that takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value; an explicit JSON null still clears the
            // bit and stores null.
            when (reader.selectName(options)) {
                0 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    precision = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    format = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    startTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffffe0 is -1 with the low five bits cleared, so every key was present. If only unit
        // appears, the mask is 0xfffffffe and the other four fields take their null defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            FormatUnit(unit, type, precision, format, startTime)
        } else {
            val localConstructor: Constructor<FormatUnit> = this.constructorRef ?:
                FormatUnit::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }

            // The trailing null fills the marker parameter that the defaults constructor requires.
            localConstructor.newInstance(unit, type, precision, format, startTime, mask0,
                            null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FormatUnit?) {
        // A null top-level value is rejected; wrapping with nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit")
        // A null field is written as a JSON null, so whether its key appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.unit)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("precision")
        nullableIntAdapter.toJson(writer, value.precision)

        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)

        writer.name("startTime")
        nullableLongAdapter.toJson(writer, value.startTime)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("FormatUnit").append(')') }
    }
}
