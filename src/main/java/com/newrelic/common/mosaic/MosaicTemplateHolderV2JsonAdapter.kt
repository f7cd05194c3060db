/*
 * Converts the top-level template holder to and from JSON with Moshi. fromJson walks the object's
 * keys once and hands each known key's value to a delegate adapter. It discards unknown keys, so
 * any field whose key never appears stays null. toJson writes the three keys in a fixed order
 * through the same delegates.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MosaicTemplateHolderV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<MosaicTemplateHolderV2>() {

    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "name", "pages")

    /**
     * One adapter serves both description and name; the label only feeds Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "description"
    )

    private val nullableListOfNullablePageAdapter: JsonAdapter<List<MosaicTemplateHolderV2.Page?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MosaicTemplateHolderV2.Page::class.java
            ), emptySet(), "pages"
        )

    override fun fromJson(reader: JsonReader): MosaicTemplateHolderV2 {
        reader.beginObject()
        var description: String? = null
        var name: String? = null
        var pages: List<MosaicTemplateHolderV2.Page?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description =
                    nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> pages =
                    nullableListOfNullablePageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MosaicTemplateHolderV2(
            description = description, name = name, pages = pages
        )
    }

    override fun toJson(writer: JsonWriter, value_: MosaicTemplateHolderV2?) {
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
        writer.name("pages")
        nullableListOfNullablePageAdapter.toJson(writer, value_.pages)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 44 is the exact length of GeneratedJsonAdapter(MosaicTemplateHolderV2).
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("MosaicTemplateHolderV2").append(')')
        }
    }
}
