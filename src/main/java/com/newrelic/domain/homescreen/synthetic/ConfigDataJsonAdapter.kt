/*
 * Reads and writes ConfigData as a JSON object with one configMap member. The map's keys and
 * values are handled by a map adapter obtained from the supplied Moshi instance, which in turn
 * relies on whatever adapter Moshi finds for SyntheticWidgetConfigState. On reading, an absent
 * configMap becomes an empty map, while an explicit JSON null throws.
 */
package com.newrelic.domain.homescreen.synthetic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigData>() {

    /**
     * selectName returns 0 for configMap and -1 for any other name, which the when in fromJson
     * matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configMap")

    private val mutableMapOfStringSyntheticWidgetConfigStateAdapter: JsonAdapter<MutableMap<String, SyntheticWidgetConfigState>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                SyntheticWidgetConfigState::class.java
            ),
            emptySet(),
            "configMap"
        )

    override fun fromJson(reader: JsonReader): ConfigData {
        var configMap: MutableMap<String, SyntheticWidgetConfigState>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> configMap =
                    mutableMapOfStringSyntheticWidgetConfigStateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("configMap", "configMap", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing configMap falls back to an empty mutable map, so an input of {} reads as
        // ConfigData with no entries.
        return ConfigData(configMap ?: mutableMapOf())
    }

    override fun toJson(writer: JsonWriter, value: ConfigData?) {
        // Null values are refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configMap")
        mutableMapOfStringSyntheticWidgetConfigStateAdapter.toJson(writer, value.configMap)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ConfigData").append(')')
    }
}
