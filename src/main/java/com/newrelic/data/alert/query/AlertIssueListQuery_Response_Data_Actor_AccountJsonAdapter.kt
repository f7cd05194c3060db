/*
 * Converts the account level, a JSON object keyed by "nrql", into
 * AlertIssueListQuery.Response.Data.Actor.Account and back; the nrql value is read and written by
 * the Nrql adapter Moshi supplies for that type. fromJson loops over the object's entries, keeps
 * the nrql value and discards any unrecognised entry. Only after endObject does it check that nrql
 * was found.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueListQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueListQuery.Response.Data.Actor.Account>() {

    private val options_: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nrqlAdapter: JsonAdapter<AlertIssueListQuery.Response.Data.Actor.Account.Nrql> =
            moshi.adapter(AlertIssueListQuery.Response.Data.Actor.Account.Nrql::class.java,
            emptySet(), "nrql")

    public override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("AlertIssueListQuery.Response.Data.Actor.Account")
                .append(')') }

    public override fun fromJson(reader: JsonReader):
            AlertIssueListQuery.Response.Data.Actor.Account {

        var nrql_: AlertIssueListQuery.Response.Data.Actor.Account.Nrql? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options_)) {
                0 -> {
                    nrql_ = nrqlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrql",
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
        return AlertIssueListQuery.Response.Data.Actor.Account(
            nrql_ ?: throw Util.missingProperty("nrql", "nrql", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
                               value_: AlertIssueListQuery.Response.Data.Actor.Account?) {
        // Unlike fromJson's errors, this is a NullPointerException, thrown before anything is
        // written, so the writer is left untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        nrqlAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }
}
