/*
 * Converts the Account object, one level under the actor, to and from JSON by handing the value of
 * its single required name, "nrql", to the adapter Moshi supplies for the Nrql type. Unknown names
 * are skipped together with their whole values, so extra fields in the input do not break reading.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueDetailLogsQuery_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertIssueDetailLogsQuery.Response.Data.Actor.Account>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nrqlAdapter: JsonAdapter<AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql> =
        moshi.adapter(AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql::class.java,
            emptySet(), "nrql")

    public override fun fromJson(reader: JsonReader):
            AlertIssueDetailLogsQuery.Response.Data.Actor.Account {
        // Stays null until "nrql" is read; if the name appears twice, the later value replaces the
        // earlier one.
        var nrql: AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nrql = nrqlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrql",
                        "nrql", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} nrql is still null here and missingProperty throws; {"nrql": null} never gets
        // this far because the branch above throws unexpectedNull first.
        return AlertIssueDetailLogsQuery.Response.Data.Actor.Account(
            nrql = nrql ?: throw Util.missingProperty("nrql", "nrql", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: AlertIssueDetailLogsQuery.Response.Data.Actor.Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        nrqlAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(75) { append("GeneratedJsonAdapter(AlertIssueDetailLogsQuery.Response.Data.Actor.Account)") }
}
