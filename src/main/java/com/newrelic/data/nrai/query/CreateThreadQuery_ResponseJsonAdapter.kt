/*
 * Reads and writes CreateThreadQuery.Response as a JSON object with one known key, data, and hands
 * the nested object to Moshi's adapter for Data. While reading, it keeps only data and skips every
 * other key.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateThreadQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateThreadQuery.Response>() {
    /**
     * selectName returns 0 for data and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val nullableDataAdapter = moshi.adapter<CreateThreadQuery.Response.Data?>(
        CreateThreadQuery.Response.Data::class.java, emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): CreateThreadQuery.Response {
        var data: CreateThreadQuery.Response.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableDataAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // data stays null when the key is missing.
        return CreateThreadQuery.Response(
            data
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateThreadQuery.Response?) {
        if (value_ == null) {
            // This adapter rejects a null Response, and wrapping it with nullSafe() lets it write
            // one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("CreateThreadQuery.Response")
        append(')')
    }
}
