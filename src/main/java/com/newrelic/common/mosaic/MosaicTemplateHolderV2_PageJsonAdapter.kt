/*
 * Reads and writes a template page with Moshi, where only the widgets list has a default. fromJson
 * records in a bit mask which defaulted fields arrived. When all of them did, it calls the
 * ordinary constructor; otherwise it calls the Kotlin synthetic default constructor through
 * reflection, cached in constructorRef, so the data class fills in the missing default. toJson
 * writes all three keys.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MosaicTemplateHolderV2_PageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MosaicTemplateHolderV2.Page>() {

    /**
     * Cached lazily on first use; volatile makes the reference visible across threads, and a race
     * at worst looks it up twice with the same result.
     */
    @Volatile
    private var constructorRef: Constructor<MosaicTemplateHolderV2.Page>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("description", "name", "widgets")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "description"
    )

    private val listOfWidgetAdapter: JsonAdapter<List<MosaicTemplateHolderV2.Page.Widget>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MosaicTemplateHolderV2.Page.Widget::class.java
            ), emptySet(), "widgets"
        )

    override fun fromJson(reader: JsonReader): MosaicTemplateHolderV2.Page {
        reader.beginObject()
        var description: String? = null
        var name: String? = null
        var widgets: List<MosaicTemplateHolderV2.Page.Widget>? = null
        // Each set bit means "use the default"; bit 2 belongs to widgets, the third constructor
        // parameter.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description =
                    nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit "widgets": null fails here with a JsonDataException instead of
                    // falling back to the empty default.
                    widgets =
                        listOfWidgetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("widgets", "widgets", reader)
                    // Marks widgets as present so its default is not applied.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"widgets":[]} clears bit 2, giving 0xfffffffb, so the direct constructor runs.
        // {"name":"a"} leaves the mask at -1 and takes the reflective path.
        if (mask == 0xfffffffb.toInt()) {
            return MosaicTemplateHolderV2.Page(
                description = description, name = name,
                widgets = widgets as List<MosaicTemplateHolderV2.Page.Widget>
            )
        }
        // Missing fields take their defaults through the synthetic constructor.
        val localConstructor: Constructor<MosaicTemplateHolderV2.Page> = this.constructorRef
            ?: MosaicTemplateHolderV2.Page::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Because bit 2 is still set, the synthetic constructor replaces the null widgets with an
        // empty list; the final null fills the marker parameter.
        return localConstructor.newInstance(description, name, widgets, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: MosaicTemplateHolderV2.Page?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("widgets")
        listOfWidgetAdapter.toJson(writer, value_.widgets)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("MosaicTemplateHolderV2.Page").append(')')
        }
    }
}
