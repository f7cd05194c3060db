/*
 * Converts ConfigData to and from a JSON object whose one recognized key, configMap, holds the
 * map. Reading walks the object's names and passes the configMap value to a nested map adapter
 * obtained from Moshi. Any other names are skipped. Writing emits that single key through the same
 * nested adapter, so both directions share one definition of how entries are encoded.
 */
package com.newrelic.domain.homescreen.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConfigDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfigData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("configMap")

    /**
     * Map entries are delegated to whatever adapter Moshi supplies for MutableMap<String,
     * IssueWidgetConfigState>, which in turn handles each IssueWidgetConfigState value.
     */
    private val mutableMapOfStringIssueWidgetConfigStateAdapter:
            JsonAdapter<@JvmSuppressWildcards  MutableMap<String, IssueWidgetConfigState>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java, IssueWidgetConfigState::class.java,
        ),
        emptySet(),
        "configMap",
    )


    override fun fromJson(reader: JsonReader): ConfigData? {
        var configMap: MutableMap<String, IssueWidgetConfigState>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for configMap throws here rather than falling back to the
                // default, unlike an absent key.
                0 -> configMap = mutableMapOfStringIssueWidgetConfigStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("configMap", "configMap", reader)

                -1 -> {
                    // Index -1 means the name matched no option, so both the name and its value
                    // are skipped and unknown keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing "configMap" falls back to the default empty map.
        return configMap?.let { ConfigData(configMap = it) } ?: ConfigData()
    }

    override fun toJson(writer: JsonWriter, value: ConfigData?) {
        // Null cannot be written by this adapter; callers needing nulls must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("configMap")
        mutableMapOfStringIssueWidgetConfigStateAdapter.toJson(writer, value.configMap)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfigData)"

}
