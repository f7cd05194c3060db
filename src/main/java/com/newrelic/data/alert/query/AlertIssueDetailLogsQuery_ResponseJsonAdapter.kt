/*
 * Maps the top-level Logs query response to and from Response; the object's only recognised key is
 * "data". The nested object is handed to the Data adapter obtained from Moshi, so parsing descends
 * from Response to Data and then to Actor. Unknown top-level keys are skipped, and the Response is
 * built only after the closing brace.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.newrelic.data.alert.query.AlertIssueDetailLogsQuery.Response
import com.newrelic.data.alert.query.AlertIssueDetailLogsQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AlertIssueDetailLogsQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

    override fun toString(): String = StringTable.buildString(56, "GeneratedJsonAdapter(AlertIssueDetailLogsQuery.Response)")

    override fun fromJson(reader: JsonReader): Response {
        // The local is named data_, and error messages report that name as the property, with
        // "data" as the JSON key.
        var data_: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for data fails here and an absent key fails at construction. Either
                // way the whole response is rejected and no partial Response is returned.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Response(
            data = data_ ?: throw missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Response?) {
        // A null Response is refused here; callers that may pass null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
