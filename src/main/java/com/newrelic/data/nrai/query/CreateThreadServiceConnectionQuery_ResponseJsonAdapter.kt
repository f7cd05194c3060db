/*
 * Reads and writes the top-level reply object, which has only a data member, and hands that member
 * to the Data adapter taken from moshi.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateThreadServiceConnectionQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateThreadServiceConnectionQuery.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<CreateThreadServiceConnectionQuery.Response.Data?> =
        moshi.adapter(
            CreateThreadServiceConnectionQuery.Response.Data::class.java,
            emptySet(), "data"
        )

    override fun fromJson(reader: JsonReader): CreateThreadServiceConnectionQuery.Response {
        var data: CreateThreadServiceConnectionQuery.Response.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for data and -1 for any other key; a missing data key leaves
            // data null, and a repeated one keeps the last value read.
            when (reader.selectName(options)) {
                0 -> data = nullableDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the whole value of the unknown key, nested objects included, so
                    // extra members do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateThreadServiceConnectionQuery.Response(
            data = data
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateThreadServiceConnectionQuery.Response?
    ) {
        if (value_ == null) {
            // Only a null Response is rejected here; a null data member is still handed to the
            // Data adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity of 65 equals the length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String =
        buildString(65) { append("GeneratedJsonAdapter(CreateThreadServiceConnectionQuery.Response)") }
}
