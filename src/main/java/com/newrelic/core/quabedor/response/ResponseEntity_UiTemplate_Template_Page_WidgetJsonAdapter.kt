/*
 * Converts a widget to and from a JSON object with six keys: configuration, id, layout,
 * rawConfiguration, title and visualization. Nested layout, raw-configuration and visualization
 * values go to their own adapters, which Moshi resolves in the constructor. fromJson follows one
 * path: it reads the keys in any order, skips unknown ones, and clears one bit of mask0 for each
 * known key it sees. It then builds the widget either directly or, when any key was absent,
 * through the cached reflective default-argument constructor. toJson writes all six keys in the
 * order of options.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseEntity_UiTemplate_Template_Page_WidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseEntity.UiTemplate.Template.Page.Widget>() {
    /**
     * The index that selectName returns is the when branch taken in fromJson, so adding or
     * reordering keys here means updating those branches and the mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configuration", "id", "layout",
        "rawConfiguration", "title", "visualization")

    /**
     * Only configuration uses this adapter; its Any? type lets the value be whatever JSON
     * structure arrives.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "configuration")

    /**
     * id and title share this adapter because both are String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableLayoutAdapter: JsonAdapter<ResponseEntity.UiTemplate.Template.Page.Widget.Layout?>
        = moshi.adapter(ResponseEntity.UiTemplate.Template.Page.Widget.Layout::class.java, emptySet(),
        "layout")

    private val nullableRawConfigurationAdapter: JsonAdapter<ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration?>
        = moshi.adapter(ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration::class.java,
        emptySet(), "rawConfiguration")

    private val nullableVisualizationAdapter: JsonAdapter<ResponseEntity.UiTemplate.Template.Page.Widget.Visualization?>
        = moshi.adapter(ResponseEntity.UiTemplate.Template.Page.Widget.Visualization::class.java,
        emptySet(), "visualization")

    @Volatile
    private var constructorRef: Constructor<ResponseEntity.UiTemplate.Template.Page.Widget>? = null

    public override fun fromJson(reader: JsonReader): ResponseEntity.UiTemplate.Template.Page.Widget {
        var configuration: Any? = null
        var id: String? = null
        var layout: ResponseEntity.UiTemplate.Template.Page.Widget.Layout? = null
        var rawConfiguration: ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration? = null
        var title: String? = null
        var visualization: ResponseEntity.UiTemplate.Template.Page.Widget.Visualization? = null
        // Bits 0 to 5 track the six keys in options order; a bit stays set only if its key never
        // appeared, and a duplicate key overwrites the earlier value without changing the mask
        // further.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    configuration = this.nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    layout = this.nullableLayoutAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    rawConfiguration = this.nullableRawConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    visualization = this.nullableVisualizationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means all six low bits are clear. For example, a widget with only id and
        // title clears bits 1 and 4, which gives 0xffffffed. That value takes the reflective path,
        // so configuration, layout, rawConfiguration and visualization get their declared defaults
        // instead of null.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters match with Java default values, so invoke the constructor directly
            return ResponseEntity.UiTemplate.Template.Page.Widget(
                configuration = configuration,
                id = id,
                layout = layout,
                rawConfiguration = rawConfiguration,
                title = title,
                visualization = visualization
            )
        }
        // The parameter types mirror the six properties in declaration order, followed by the Int
        // mask and the marker type; any mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<ResponseEntity.UiTemplate.Template.Page.Widget> =
            this.constructorRef ?: ResponseEntity.UiTemplate.Template.Page.Widget::class.java.getDeclaredConstructor(Any::class.java,
            String::class.java, ResponseEntity.UiTemplate.Template.Page.Widget.Layout::class.java,
            ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration::class.java,
            String::class.java,
            ResponseEntity.UiTemplate.Template.Page.Widget.Visualization::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // mask0 tells the constructor which arguments to ignore in favour of defaults; the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            configuration,
            id,
            layout,
            rawConfiguration,
            title,
            visualization,
            mask0,
            null
        )
    }

    /**
     * A null widget is rejected; nullable properties inside it are still passed to their adapters,
     * which handle null themselves.
     */
    public override fun toJson(writer: JsonWriter,
            value_: ResponseEntity.UiTemplate.Template.Page.Widget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configuration")
        this.nullableAnyAdapter.toJson(writer, value_.configuration)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("layout")
        this.nullableLayoutAdapter.toJson(writer, value_.layout)
        writer.name("rawConfiguration")
        this.nullableRawConfigurationAdapter.toJson(writer, value_.rawConfiguration)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("visualization")
        this.nullableVisualizationAdapter.toJson(writer, value_.visualization)
        writer.endObject()
    }

    /**
     * 68 is the exact output length: 21 for the prefix, 46 for the type name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ResponseEntity.UiTemplate.Template.Page.Widget")
      append(')')
    }
}
