/*
 * Converts a RemoteConfigProvider.NraiPrompt to and from a JSON object with three string fields:
 * id, text and type. fromJson walks the object's keys by matching them against options and stores
 * each recognised value in a local. Only after the object closes does it check that all three were
 * seen, and then it builds the prompt. toJson writes the same three names in a fixed order through
 * the one string adapter.
 */
package com.newrelic.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RemoteConfigProvider_NraiPromptJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfigProvider.NraiPrompt>() {
    /**
     * The index order here must match the when branches in fromJson: id is 0, text is 1, type is
     * 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): RemoteConfigProvider.NraiPrompt? {
        reader.beginObject()
        var id: String? = null
        var text: String? = null
        var type: String? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that key and its whole value
            // are skipped, so extra fields in the JSON are ignored. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here, so a null field fails even though its key
                    // is present.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. For example, {"id":"a","text":"b"}
        // passes the first two checks and fails on type.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        return RemoteConfigProvider.NraiPrompt(id, text, type)
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfigProvider.NraiPrompt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfigProvider.NraiPrompt)"
}
