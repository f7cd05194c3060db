/*
 * Turns a JSON object holding "configMap" into a VizConfigData and back. The map is read through
 * an adapter asked for as Map<String, VizWidgetConfigState> and kept as a mutable map. A one-bit
 * mask records whether the key appeared, and that picks between the plain constructor and the
 * cached synthetic default constructor. Unknown names are skipped, and an explicit null for
 * configMap throws.
 */
package com.newrelic.domain.homescreen.visualization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VizConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VizConfigData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("configMap")

    /**
     * The adapter is requested for Map but typed as MutableMap, so callers that change configMap
     * depend on the map Moshi returns for that type being mutable.
     */
    private val mutableMapOfStringVizWidgetConfigStateAdapter:
            JsonAdapter<MutableMap<String, VizWidgetConfigState>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            VizWidgetConfigState::class.java
        ),
        setOf(),
        "configMap"
    )

    @Volatile
    private var constructorRef: Constructor<VizConfigData>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(VizConfigData)") }

    override fun fromJson(reader: JsonReader): VizConfigData {
        var configMap: MutableMap<String, VizWidgetConfigState>? = null
        // Only bit 0 is used; it stays set until "configMap" is read.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    configMap = mutableMapOfStringVizWidgetConfigStateAdapter.fromJson(reader)
                    if (configMap == null) {
                        throw Util.unexpectedNull("configMap", "configMap", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the key was present, the parsed map goes straight to the plain constructor.
        return if (mask == 0xfffffffe.toInt()) {
            VizConfigData(
                configMap = configMap as MutableMap<String, VizWidgetConfigState>
            )
        } else {
            // When the key was missing, mask stays -1 and configMap null, so the synthetic
            // constructor applies the default and each such object gets its own new empty map.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VizConfigData> = this.constructorRef ?:
            VizConfigData::class.java.getDeclaredConstructor(MutableMap::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                configMap,
                mask,
                null
            )
        }
    }

    /**
     * Always writes the single "configMap" entry; a null VizConfigData throws, so nullable use
     * needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: VizConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("configMap")
        mutableMapOfStringVizWidgetConfigStateAdapter.toJson(writer, value_.configMap)
        writer.endObject()
    }
}
