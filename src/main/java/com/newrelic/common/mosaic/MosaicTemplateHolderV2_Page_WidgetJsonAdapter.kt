/*
 * Reads and writes one widget with Moshi, using the same presence-mask scheme as the page adapter
 * for rawConfiguration, its only defaulted field. Layout, title and visualization are nullable and
 * stay null when missing, while rawConfiguration must be a JSON object when present. Unknown keys
 * are skipped, and toJson writes all four keys in declaration order.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MosaicTemplateHolderV2_Page_WidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MosaicTemplateHolderV2.Page.Widget>() {

    /**
     * Lazily cached reflective handle to the synthetic default constructor; a race at worst
     * resolves it twice.
     */
    @Volatile
    private var constructorRef: Constructor<MosaicTemplateHolderV2.Page.Widget>? = null

    /**
     * Indices 0 to 3 map to layout, rawConfiguration, title and visualization in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "layout",
        "rawConfiguration", "title", "visualization"
    )

    private val nullableLayoutAdapter: JsonAdapter<MosaicTemplateHolderV2.Page.Widget.Layout?> =
        moshi.adapter(
            MosaicTemplateHolderV2.Page.Widget.Layout::class.java, emptySet(),
            "layout"
        )

    /**
     * With Any as the value type, Moshi's generic reading yields nested maps, lists, strings,
     * Doubles for numbers, booleans and nulls, so {"limit": 5} arrives as 5.0.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java, Any::class.java
        ), emptySet(), "rawConfiguration"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    private val nullableVisualizationAdapter:
        JsonAdapter<MosaicTemplateHolderV2.Page.Widget.Visualization?> =
            moshi.adapter(
                MosaicTemplateHolderV2.Page.Widget.Visualization::class.java, emptySet(),
                "visualization"
            )

    override fun fromJson(reader: JsonReader): MosaicTemplateHolderV2.Page.Widget {
        reader.beginObject()
        var layout: MosaicTemplateHolderV2.Page.Widget.Layout? = null
        var rawConfiguration: Map<String, Any?>? = null
        var title: String? = null
        var visualization: MosaicTemplateHolderV2.Page.Widget.Visualization? = null
        // Bit 1, value 2, stands for rawConfiguration, the second constructor parameter; a set bit
        // asks the synthetic constructor for the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> layout =
                    nullableLayoutAdapter.fromJson(reader)
                1 -> {
                    // A literal null throws a JsonDataException naming the field and path instead
                    // of using the empty-map default.
                    rawConfiguration = mapOfStringNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rawConfiguration", "rawConfiguration", reader)
                    // Marks rawConfiguration as present so its default is not applied.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> visualization =
                    nullableVisualizationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, nested objects included, so the next hasNext sees the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"rawConfiguration":{}} turns -1 into 0xfffffffd and builds directly.
        // {"title":"t"} keeps -1 and goes through reflection.
        if (mask == 0xfffffffd.toInt()) {
            return MosaicTemplateHolderV2.Page.Widget(
                layout = layout, rawConfiguration = rawConfiguration as Map<String, Any?>,
                title = title, visualization = visualization
            )
        }
        // Missing fields take their defaults through the synthetic constructor.
        val localConstructor: Constructor<MosaicTemplateHolderV2.Page.Widget> = this.constructorRef
            ?: MosaicTemplateHolderV2.Page.Widget::class.java.getDeclaredConstructor(
                MosaicTemplateHolderV2.Page.Widget.Layout::class.java, Map::class.java, String::class.java,
                MosaicTemplateHolderV2.Page.Widget.Visualization::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Because bit 1 is still set, the constructor substitutes an empty map for the null
        // rawConfiguration; bits 0, 2 and 3 have no defaults to act on.
        return localConstructor.newInstance(layout, rawConfiguration, title, visualization, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: MosaicTemplateHolderV2.Page.Widget?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("layout")
        nullableLayoutAdapter.toJson(writer, value_.layout)
        writer.name("rawConfiguration")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.rawConfiguration)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("visualization")
        nullableVisualizationAdapter.toJson(writer, value_.visualization)
        writer.endObject()
    }

    override fun toString(): String {
        // 56 is the exact length of GeneratedJsonAdapter(MosaicTemplateHolderV2.Page.Widget).
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("MosaicTemplateHolderV2.Page.Widget").append(')')
        }
    }
}
