/*
 * Maps a RemoteConfigProvider.SoftUpgrade to and from a JSON object with an integer version, an
 * integer maxDeferHours and a boolean pitchAsHardUpgrade. fromJson fills nullable locals while
 * walking the keys, ignores unknown keys and rejects JSON nulls. It then throws if any of the
 * three is still unset. toJson writes the values back in a fixed order, and version and
 * maxDeferHours share one int adapter.
 */
package com.newrelic.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RemoteConfigProvider_SoftUpgradeJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfigProvider.SoftUpgrade>() {
    /**
     * Each name's position in this list is the number of its branch in fromJson: version 0,
     * maxDeferHours 1, pitchAsHardUpgrade 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "maxDeferHours", "pitchAsHardUpgrade")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "pitchAsHardUpgrade")

    override fun fromJson(reader: JsonReader): RemoteConfigProvider.SoftUpgrade? {
        reader.beginObject()
        var version: Int? = null
        var maxDeferHours: Int? = null
        var pitchAsHardUpgrade: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                1 -> {
                    maxDeferHours = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDeferHours", "maxDeferHours", reader)
                }
                2 -> {
                    // The value must be a JSON true or false token. A string such as "true", or a
                    // number, is rejected by Moshi's boolean adapter.
                    pitchAsHardUpgrade = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pitchAsHardUpgrade", "pitchAsHardUpgrade", reader)
                }
            }
        }
        reader.endObject()
        // All three fields are required and none has a default. For example,
        // {"version":3,"pitchAsHardUpgrade":false} passes the version check and then fails on
        // maxDeferHours.
        if (version == null) {
            throw Util.missingProperty("version", "version", reader)
        }
        if (maxDeferHours == null) {
            throw Util.missingProperty("maxDeferHours", "maxDeferHours", reader)
        }
        if (pitchAsHardUpgrade == null) {
            throw Util.missingProperty("pitchAsHardUpgrade", "pitchAsHardUpgrade", reader)
        }

        return RemoteConfigProvider.SoftUpgrade(version, maxDeferHours, pitchAsHardUpgrade)
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfigProvider.SoftUpgrade?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("maxDeferHours")
        intAdapter.toJson(writer, value.maxDeferHours)
        writer.name("pitchAsHardUpgrade")
        booleanAdapter.toJson(writer, value.pitchAsHardUpgrade)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfigProvider.SoftUpgrade)"
}
