/*
 * Maps Layout to and from a JSON object with keys column, row, width and height, all passed
 * through one nullable Int adapter from Moshi. While reading, a four-bit mask marks the keys not
 * yet seen. A zero mask uses the plain constructor; otherwise a cached reflective constructor
 * fills in defaults.
 */
package com.newrelic.core.visualization.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LayoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Layout>() {
    private val options: JsonReader.Options = JsonReader.Options.of("column", "row", "width", "height")
    /**
     * Int::class.javaObjectType asks for the boxed Integer type so that the adapter can yield
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "column")
    @Volatile
    private var constructorRef: Constructor<Layout>? = null
    override fun fromJson(reader: JsonReader): Layout? {
        var column: Int? = null
        var row: Int? = null
        var width: Int? = null
        var height: Int? = null
        // Bits 0 to 3 map to column, row, width and height in option order, and reading a key
        // clears its bit whether the value is a number or null.
        var mask = 0b1111
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown name, whose
            // value is then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    column = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0b1.inv()
                }
                1 -> {
                    row = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }
                2 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0b100.inv()
                }
                3 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0b1000.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"column":1,"row":2} clears bits 0 and 1, leaving 0b1100, so width and height
        // take their defaults through the synthetic constructor.
        return if (mask == 0b0) {
            Layout(column, row, width, height)
        } else {
            // The parameters are four boxed Integers, the int mask and the marker, matching the
            // newInstance call below.
            @Suppress("unchecked_cast")
            val localConstructor: Constructor<Layout> = this.constructorRef ?: Layout::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(column, row, width, height, mask, null)
        }
    }
    override fun toJson(writer: JsonWriter, value_: Layout?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("column")
        nullableIntAdapter.toJson(writer, value_.column)
        writer.name("row")
        nullableIntAdapter.toJson(writer, value_.row)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
    /**
     * 28 is the length of GeneratedJsonAdapter(Layout).
     */
    override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(")
    append("Layout")
    append(')')
}
}
