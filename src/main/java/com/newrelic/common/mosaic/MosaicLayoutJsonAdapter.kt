/*
 * Converts MosaicLayout to and from a JSON object with four integer fields, x, y, width and
 * height, using Moshi's streaming JsonReader and JsonWriter. Reading matches each key against a
 * fixed option table, passes the value to one shared Int adapter, and builds the layout only after
 * the whole object has been read. Writing emits the four fields in a fixed order.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MosaicLayoutJsonAdapter(moshi: Moshi) : JsonAdapter<MosaicLayout>() {
    /**
     * The option indexes 0 to 3 follow this order, so the names must stay in step with the
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("x", "y", "width", "height")
    /**
     * One non-null Int adapter serves all four fields; the "x" argument is only the field name
     * Moshi uses in its error reports.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "x")
    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(MosaicLayout)").toString()
    override fun fromJson(reader: JsonReader): MosaicLayout {
        // Each field starts as null so that, after the loop, a key that never appeared can be told
        // apart from one that did.
        var x: Int? = null
        var y: Int? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched option's index, or -1 for any other key.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra JSON fields are
                    // accepted.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val xValue = this.intAdapter.fromJson(reader)
                    // A key that is present with an explicit JSON null fails here at once instead
                    // of being treated as missing.
                    x = xValue ?: throw Util.unexpectedNull("x", "x", reader)
                }
                1 -> {
                    val yValue = this.intAdapter.fromJson(reader)
                    y = yValue ?: throw Util.unexpectedNull("y", "y", reader)
                }
                2 -> {
                    val widthValue = this.intAdapter.fromJson(reader)
                    width = widthValue ?: throw Util.unexpectedNull("width", "width", reader)
                }
                3 -> {
                    val heightValue = this.intAdapter.fromJson(reader)
                    height = heightValue ?: throw Util.unexpectedNull("height", "height", reader)
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value wins. A key still absent raises a
        // missing-property error: for example, {"x":1,"y":2,"width":3} fails on height.
        val parsedX = x
        return MosaicLayout(parsedX ?: throw Util.missingProperty(
            "x", "x", reader), y ?: throw Util.missingProperty("y", "y", reader), width
            ?: throw Util.missingProperty("width", "width", reader),
                height ?: throw Util.missingProperty("height", "height", reader))
    }

    override fun toJson(writer: JsonWriter, value_: MosaicLayout?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The reader accepts the fields in any order, but they are always written in x, y, width,
        // height order.
        writer.beginObject()
        writer.name("x")
        this.intAdapter.toJson(writer, value_.x)
        writer.name("y")
        this.intAdapter.toJson(writer, value_.y)
        writer.name("width")
        this.intAdapter.toJson(writer, value_.width)
        writer.name("height")
        this.intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

}
