/*
 * Reads and writes the top-level Response object: fromJson walks the object's names, hands the
 * value under data to the adapter Moshi returns for Data, skips every other name, and builds
 * Response from what it read.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetInfraSavedViewsQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraSavedViewsQuery.Response>() {

    /**
     * selectName returns 0 for data and -1 for any other name.
     */
    private val options = JsonReader.Options.of("data")

    private val nullableDataAdapter = moshi.adapter<GetInfraSavedViewsQuery.Response.Data?>(
        GetInfraSavedViewsQuery.Response.Data::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): GetInfraSavedViewsQuery.Response {
        var data: GetInfraSavedViewsQuery.Response.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If data appears twice, the later value wins; if it is absent, data stays null
                // and the result is Response(null).
                0 -> data = nullableDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetInfraSavedViewsQuery.Response(
            data
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetInfraSavedViewsQuery.Response?) {
        // A null Response is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // The data name is written on every call, with its value, null included, left to the Data
        // adapter.
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(54) { append("GeneratedJsonAdapter(GetInfraSavedViewsQuery.Response)") }
}
