/*
 * Reads and writes a RemoteConfigProvider.ReleaseNotes as a JSON object holding version,
 * versionCode, releaseUrl and description. fromJson collects each known key into a nullable local
 * and skips unknown keys. It then requires all four values before calling the constructor. toJson
 * emits the four names in the same order. One string adapter serves the three text fields, and an
 * int adapter serves versionCode.
 */
package com.newrelic.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RemoteConfigProvider_ReleaseNotesJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfigProvider.ReleaseNotes>() {
    /**
     * Positions 0 to 3 are the branch numbers in fromJson, so reordering this list means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "versionCode", "releaseUrl", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    /**
     * Moshi's Int adapter accepts only a number that fits exactly in an int. A value such as 1.5,
     * or one beyond the int range, throws rather than being rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "versionCode")

    override fun fromJson(reader: JsonReader): RemoteConfigProvider.ReleaseNotes? {
        reader.beginObject()
        var version: String? = null
        var versionCode: Int? = null
        var releaseUrl: String? = null
        var description: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                1 -> {
                    // versionCode must be present as a number. A JSON null throws here, just as it
                    // does for the string fields.
                    versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode", "versionCode", reader)
                }
                2 -> {
                    releaseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("releaseUrl", "releaseUrl", reader)
                }
                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object is consumed first. The first
        // absent field, in this order, is the one named in the exception. For example, an empty
        // object {} reports version.
        if (version == null) {
            throw Util.missingProperty("version", "version", reader)
        }
        if (versionCode == null) {
            throw Util.missingProperty("versionCode", "versionCode", reader)
        }
        if (releaseUrl == null) {
            throw Util.missingProperty("releaseUrl", "releaseUrl", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }

        return RemoteConfigProvider.ReleaseNotes(version, versionCode, releaseUrl, description)
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfigProvider.ReleaseNotes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("versionCode")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("releaseUrl")
        stringAdapter.toJson(writer, value.releaseUrl)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfigProvider.ReleaseNotes)"
}
