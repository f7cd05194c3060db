/*
 * Converts RefreshBody to and from JSON for Moshi using the keys client_id, client_secret and
 * refresh_token. fromJson collects each key into a local while scanning the object and builds the
 * body only after the object closes, so key order in the input does not matter. toJson writes the
 * three keys in one fixed order. A single String adapter serves all three fields.
 */
package com.newrelic.auth.query

import StringLookup.StringTable
import com.newrelic.auth.query.RefreshTokenQuery.RefreshBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenQuery_RefreshBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshBody>() {

    /**
     * selectName returns a key's index in this list, 0 to 2, which the when branches in fromJson
     * rely on, so reordering the list would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client_id", "client_secret", "refresh_token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "client_id")

    override fun toString(): String = StringTable.withCapacity(51, "GeneratedJsonAdapter(RefreshTokenQuery.RefreshBody)")

    override fun fromJson(reader: JsonReader): RefreshBody {
        reader.beginObject()
        var clientId: String? = null
        var clientSecret: String? = null
        var refreshToken: String? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a present key throws at once instead of being treated
                // as a missing key.
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id", "client_id", reader)
                1 -> clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_secret", "client_secret", reader)
                2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
                -1 -> {
                    // -1 marks an unrecognized name, and both the name and its value are skipped
                    // so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is reported as a missing property only here, after the whole
        // object has been read.
        return RefreshBody(
            clientId ?: throw Util.missingProperty("client_id", "client_id", reader),
            clientSecret ?: throw Util.missingProperty("client_secret", "client_secret", reader),
            refreshToken ?: throw Util.missingProperty("refresh_token", "refresh_token", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RefreshBody?) {
        // This adapter never writes JSON null, so nullable use needs the nullSafe wrapper that the
        // message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value.client_id)
        writer.name("client_secret")
        stringAdapter.toJson(writer, value.client_secret)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refresh_token)
        writer.endObject()
    }
}
