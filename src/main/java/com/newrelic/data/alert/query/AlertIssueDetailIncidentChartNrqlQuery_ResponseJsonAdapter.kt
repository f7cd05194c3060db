/*
 * Converts the top-level query response between JSON and the Response class, whose one required
 * member sits under the key "data". Reading and writing that nested object is handed to whatever
 * adapter Moshi supplies for Data, so this adapter only walks the enclosing object and checks that
 * its one key is present.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueDetailIncidentChartNrqlQuery_ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response>() {
    /**
     * With these prepared names, selectName returns 0 for "data" and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data> =
            moshi.adapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data>(AlertIssueDetailIncidentChartNrqlQuery.Response.Data::class.java,
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): AlertIssueDetailIncidentChartNrqlQuery.Response {
        var data_: AlertIssueDetailIncidentChartNrqlQuery.Response.Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for data is rejected at once; if the key repeats, the last value
                    // read wins.
                    data_ = dataAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached only when the key never appeared, so a missing key and an explicit null raise
        // different errors.
        if (data_ == null) {
            throw Util.missingProperty("data_", "data", reader)
        }

        return AlertIssueDetailIncidentChartNrqlQuery.Response(
                data = data_
                 )
    }

    override fun toJson(writer: JsonWriter, value_: AlertIssueDetailIncidentChartNrqlQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    /**
     * Capacity 69 is exact: 21 characters of prefix, 47 of type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailIncidentChartNrqlQuery.Response").append(')')
    }
}
