/*
 * Converts Threshold to and from a JSON object with the keys green, red and yellow for Moshi.
 * fromJson reads each known key through a boxed-float delegate and clears that key's mask bit. It
 * then calls the plain constructor, or, when a key was missing, a defaults constructor found by
 * reflection and cached. toJson writes all three keys in order.
 */
package com.newrelic.core.visualization.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThresholdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Threshold>() {
    @Volatile
    private var constructorRef: Constructor<Threshold>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("green", "red", "yellow")

    /**
     * javaObjectType gives java.lang.Float, the boxed type that can hold null.
     * getDeclaredConstructor needs the same boxed type, because a Float? parameter has that type
     * in the JVM signature and a primitive float would not match.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "green")

    override fun fromJson(reader: JsonReader): Threshold {
        var green: Float? = null
        var red: Float? = null
        var yellow: Float? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    green = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    red = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    yellow = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0x1, 0x2 and 0x4 cleared. For {"green":1,"red":2} the mask is -4, so
        // bit 0x4 stays set and yellow takes its default of null through the reflective
        // constructor.
        if (mask0 == -8) {
            return Threshold(
                green,
                red,
                yellow
            )
        }
        // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
        val localConstructor: Constructor<Threshold> = this.constructorRef
            ?: Threshold::class.java.getDeclaredConstructor(
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(green, red, yellow, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Threshold?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("green")
        nullableFloatAdapter.toJson(writer, value_.green)
        writer.name("red")
        nullableFloatAdapter.toJson(writer, value_.red)
        writer.name("yellow")
        nullableFloatAdapter.toJson(writer, value_.yellow)
        writer.endObject()
    }

    /**
     * 31 is the exact length of the label.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(Threshold)") }
}
