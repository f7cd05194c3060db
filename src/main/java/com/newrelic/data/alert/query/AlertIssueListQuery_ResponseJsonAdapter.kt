/*
 * Maps the outer {"data": ...} JSON object onto AlertIssueListQuery.Response and back, and passes
 * the nested value to the adapter Moshi returns for Response.Data. The data key is required and
 * may not be null. Any other keys are skipped with their values, so extra fields sent alongside it
 * do not stop parsing.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueListQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueListQuery.Response>() {

    private val options_: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<AlertIssueListQuery.Response.Data> =
        moshi.adapter(AlertIssueListQuery.Response.Data::class.java, emptySet(), "data")

    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("AlertIssueListQuery.Response").append(')') }

    public override fun fromJson(reader: JsonReader): AlertIssueListQuery.Response {
        var data_: AlertIssueListQuery.Response.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 when the key equals "data" and -1 for anything else; for
            // example, in {"errors":[],"data":{...}} the "errors" key goes to the skip branch.
            when (reader.selectName(options_)) {
                0 -> {
                    data_ = dataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this line with data_ still null, so it fails with
        // missingProperty rather than returning a Response.
        return AlertIssueListQuery.Response(
            data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AlertIssueListQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
