/*
 * Converts Layout to and from a JSON object with the keys column, row, width and height, each an
 * optional integer handled by one shared nullable Int adapter. While reading, a bit mask records
 * which keys appeared. The mask decides whether Layout is built directly or through its
 * default-argument constructor, which is looked up once and then cached.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class LayoutJsonAdapter(moshi: Moshi) : JsonAdapter<Layout>() {
    /**
     * Key order sets the index that selectName returns, so the when branches 0 to 3 must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("column", "row", "width",
            "height")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "column")

    /**
     * Caches the reflective constructor. It is volatile so a lookup made on one thread is seen by
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Layout>? = null

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): Layout? {
        var column: Int? = null
        var row: Int? = null
        var width: Int? = null
        var height: Int? = null
        // Every bit starts set, meaning its parameter was not read. The keys clear bits 0 to 3 in
        // the order column, row, width, height.
        var mask: Int = 0xffff_ffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    column = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffff_fffe.toInt()
                }
                1 -> {
                    row = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffff_fffd.toInt()
                }
                2 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffff_fffb.toInt()
                }
                3 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffff_fff7.toInt()
                }
            }
        }
        reader.endObject()
        // When all four keys are seen, only the low four bits are clear. For example,
        // {"column":1,"row":2} leaves 0xffff_fffc, so the other branch runs.
        return if (mask == 0xffff_fff0.toInt()) {
            Layout(
                column = column,
                row = row,
                width = width,
                height = height
            )
        } else {
            // Kotlin's default-argument constructor takes the four values, the mask and a marker,
            // and uses the defaults for parameters whose bit is still set.
            val localConstructor: Constructor<Layout> = this.constructorRef ?:
                    Layout::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(column, row, width, height, mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Layout?) {
        // Null is rejected here, and nullSafe() wraps this adapter to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all four names in a fixed order and passes null fields to the nullable Int
        // adapter.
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

    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Layout").append(')')
    }
}
