/*
 * Reads and writes a widget layout with Moshi as four optional integers. None has a default, so
 * fromJson needs no mask or reflection: it fills whichever keys appear, leaves the rest null and
 * calls the constructor directly. toJson writes column, height, row and width in that order.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MosaicTemplateHolderV2_Page_Widget_LayoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MosaicTemplateHolderV2.Page.Widget.Layout>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "column", "height", "row",
        "width"
    )

    /**
     * javaObjectType requests a boxed Integer so null fits; one adapter serves all four fields,
     * and the "column" label only shapes error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "column"
    )

    override fun fromJson(reader: JsonReader): MosaicTemplateHolderV2.Page.Widget.Layout {
        reader.beginObject()
        var column: Int? = null
        var height: Int? = null
        var row: Int? = null
        var width: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Values are read as ints, so a fractional number such as 1.5 fails instead of
                // being truncated.
                0 -> column =
                    nullableIntAdapter.fromJson(reader)
                1 -> height =
                    nullableIntAdapter.fromJson(reader)
                2 -> row =
                    nullableIntAdapter.fromJson(reader)
                3 -> width =
                    nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are dropped, so extra layout fields in the
                    // input do not survive a later toJson.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MosaicTemplateHolderV2.Page.Widget.Layout(
            column = column, height = height, row = row, width = width
        )
    }

    override fun toJson(writer: JsonWriter, value_: MosaicTemplateHolderV2.Page.Widget.Layout?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("column")
        nullableIntAdapter.toJson(writer, value_.column)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("row")
        nullableIntAdapter.toJson(writer, value_.row)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    override fun toString(): String {
        // 63 is the exact length of
        // GeneratedJsonAdapter(MosaicTemplateHolderV2.Page.Widget.Layout).
        return buildString(63) {
            append("GeneratedJsonAdapter(").append("MosaicTemplateHolderV2.Page.Widget.Layout").append(')')
        }
    }
}
