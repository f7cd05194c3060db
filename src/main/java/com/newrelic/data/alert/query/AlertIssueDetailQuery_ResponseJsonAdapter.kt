/*
 * Converts the top-level Response of the issue detail query to and from JSON. Its only required
 * name is "data", and the contents of the data object are handed to the adapter Moshi supplies for
 * Response.Data. fromJson skips any other top-level names whole.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueDetailQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertIssueDetailQuery.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<AlertIssueDetailQuery.Response.Data> =
            moshi.adapter(AlertIssueDetailQuery.Response.Data::class.java, emptySet(), "data")

    public override fun fromJson(reader: JsonReader): AlertIssueDetailQuery.Response {
        var data: AlertIssueDetailQuery.Response.Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The error names the property "data_" and the JSON name "data", so the
                    // message can show both spellings; a JSON null for data throws here.
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without "data" at all, such as {}, throws missingProperty here rather than
        // yielding a Response.
        return AlertIssueDetailQuery.Response(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AlertIssueDetailQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(AlertIssueDetailQuery.Response)") }
}
