/*
 * Converts the Nrql object to and from JSON; its single required name, "results", holds an array
 * of Result rows. The array is handled by a list adapter obtained from Moshi, which in turn uses
 * the adapter resolved for Result, so this class only checks that the array is present and not
 * null.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AlertIssueDetailLogsQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Types.newParameterizedType describes List<Result> so that Moshi returns its collection
     * adapter, which reads a JSON array element by element.
     */
    private val listOfResultAdapter: JsonAdapter<List<AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql.Result>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql.Result::class.java), emptySet(),
            "results")

    public override fun fromJson(reader: JsonReader):
            AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql {
        var results: List<AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql.Result>? =
            null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted and yields an empty list; only a JSON null
                    // throws, and the message includes the reader's path.
                    results = listOfResultAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("results", "results", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql(
            results = results ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // The list is written as a JSON array, each element going through the same Result adapter
        // used for reading.
        listOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(80) { append("GeneratedJsonAdapter(AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql)") }
}
