/*
 * Converts a Threshold between JSON and objects with Moshi, reading "color" as a string and "max"
 * and "min" as numbers through two nested adapters. fromJson marks each key it reads in a bitmask.
 * It builds the Threshold directly when all three keys appeared, and otherwise uses Kotlin's
 * default-argument constructor, looked up by reflection once and cached. toJson writes the three
 * keys in a fixed order.
 */
package com.newrelic.core.cds.request

import com.newrelic.core.cds.request.CdsNrqlQueryV3.Response.Threshold
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdsNrqlQueryV3_Response_ThresholdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Threshold>() {

    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(CdsNrqlQueryV3.Response.Threshold)") }

    /**
     * The indexes 0–2 returned by selectName match bits 0–2 of mask0 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color",
                                                                    "max",
                                                                    "min")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

    /**
     * Shared by "max" and "min".
     */
    private val nullableNumberAdapter: JsonAdapter<Number?> = moshi.adapter(Number::class.java, emptySet(), "max")

    /**
     * Volatile cache of the reflective constructor; a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Threshold>? = null

    override fun fromJson(reader: JsonReader): CdsNrqlQueryV3.Response.Threshold? = reader.run {
        var color: String? = null
        var max: Number? = null
        var min: Number? = null
        // Starts with all bits set, and reading key i clears bit i. If only "color" is present the
        // mask is -2, leaving bits 1 and 2 set, so max and min take their defaults.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    color = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    max = nullableNumberAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    min = nullableNumberAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Discards the whole value of an unrecognised key, nested or not.
                    skipValue()
                }
            }
        }
        endObject()
        // ~0 shl 3 is -8, true only when bits 0–2 are all clear, so no default is needed.
        if (mask0 == 0.inv() shl 3) {
            Threshold(
                color = color,
                max = max,
                min = min,
            )
        } else {
            // The parameter types must mirror Threshold's declared order, followed by the Int mask
            // and the marker class.
            val localConstructor: Constructor<Threshold> = this@CdsNrqlQueryV3_Response_ThresholdJsonAdapter.constructorRef
                    ?: Threshold::class.java.getDeclaredConstructor(
                        String::class.java,
                        Number::class.java,
                        Number::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this@CdsNrqlQueryV3_Response_ThresholdJsonAdapter.constructorRef = it }
            // Set mask bits select the defaulted parameters, and null fills the
            // DefaultConstructorMarker slot.
            localConstructor.newInstance(
                color,
                max,
                min,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Threshold?,
    ) {
        // Null input must be handled by a nullSafe() wrapper before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("max")
        nullableNumberAdapter.toJson(writer, value_.max)
        writer.name("min")
        nullableNumberAdapter.toJson(writer, value_.min)
        writer.endObject()
    }
}
