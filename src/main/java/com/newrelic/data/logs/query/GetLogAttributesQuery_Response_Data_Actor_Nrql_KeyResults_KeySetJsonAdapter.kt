/*
 * Reads and writes KeyResults.KeySet, a JSON object with two required string keys, "key" and
 * "type", both handled by one shared String adapter. Reading fails if either key holds null or is
 * missing after the object closes; unknown keys are skipped. There are no defaults, so the primary
 * constructor is called directly and no reflective constructor is cached.
 */
package com.newrelic.data.logs.query

import StringLookup.StringTable
import com.newrelic.data.logs.query.GetLogAttributesQuery.Response.Data.Actor.Nrql.KeyResults
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetLogAttributesQuery_Response_Data_Actor_Nrql_KeyResults_KeySetJsonAdapter(moshi: Moshi) :
    JsonAdapter<KeyResults.KeySet>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    override fun toString(): String =
        StringTable.build(86, "GeneratedJsonAdapter(GetLogAttributesQuery.Response.Data.Actor.Nrql.KeyResults.KeySet)")

    override fun fromJson(reader: JsonReader): KeyResults.KeySet {
        var key: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)

                // A JSON null fails at once via unexpectedNull, naming the key, rather than being
                // treated as absent.
                1 ->
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so keys may come in any order; e.g. {"key":"a"} alone ends
        // in missingProperty for "type".
        return KeyResults.KeySet(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KeyResults.KeySet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
