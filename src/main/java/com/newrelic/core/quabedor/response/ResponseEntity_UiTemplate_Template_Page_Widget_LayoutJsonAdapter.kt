/*
 * Converts a widget's grid layout to and from a JSON object with four integer keys: column,
 * height, row and width. One nullable Int adapter serves all four. fromJson tracks which keys
 * appeared in mask0 and uses it to choose between the direct constructor and the reflective
 * default-argument constructor cached in constructorRef. toJson writes the four keys in a fixed
 * order.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseEntity_UiTemplate_Template_Page_Widget_LayoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseEntity.UiTemplate.Template.Page.Widget.Layout>() {
    /**
     * This order fixes both the selectName indices 0 to 3 and the mask bits 0x1 to 0x8 used in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("column", "height", "row",
        "width")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null yields null
     * instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "column")

    @Volatile
    private var constructorRef: Constructor<ResponseEntity.UiTemplate.Template.Page.Widget.Layout>? =
        null

    public override fun fromJson(reader: JsonReader): ResponseEntity.UiTemplate.Template.Page.Widget.Layout {
        var column: Int? = null
        var height: Int? = null
        var row: Int? = null
        var width: Int? = null
        // The mask starts at -1 with all bits set; a bit is cleared only when its key is present,
        // so an explicit null still counts as supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    column = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    height = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    row = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    width = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is reached only when all four keys appeared. For example,
        // {"column":1,"row":2} clears bits 0 and 2 and leaves 0xfffffffa, so height and width fall
        // back to their declared defaults through reflection.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters match with Java default values, so invoke the constructor directly
            return ResponseEntity.UiTemplate.Template.Page.Widget.Layout(
                column = column,
                height = height,
                row = row,
                width = width
            )
        }
        // The four properties are Int? and so appear as Integer (javaObjectType), while the mask
        // is a primitive int (javaPrimitiveType); mixing these up would not match the
        // constructor's signature.
        val localConstructor: Constructor<ResponseEntity.UiTemplate.Template.Page.Widget.Layout> =
            this.constructorRef ?: ResponseEntity.UiTemplate.Template.Page.Widget.Layout::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        return localConstructor.newInstance(
            column,
            height,
            row,
            width,
            mask0,
            null
        )
    }

    /**
     * A null layout is rejected; the writer's serializeNulls setting decides whether null
     * properties show up in the output.
     */
    public override fun toJson(writer: JsonWriter,
            value_: ResponseEntity.UiTemplate.Template.Page.Widget.Layout?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("column")
        this.nullableIntAdapter.toJson(writer, value_.column)
        writer.name("height")
        this.nullableIntAdapter.toJson(writer, value_.height)
        writer.name("row")
        this.nullableIntAdapter.toJson(writer, value_.row)
        writer.name("width")
        this.nullableIntAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    /**
     * 75 is the exact result length: 21 + 53 + 1.
     */
    public override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("ResponseEntity.UiTemplate.Template.Page.Widget.Layout").append(')')
    }
}
