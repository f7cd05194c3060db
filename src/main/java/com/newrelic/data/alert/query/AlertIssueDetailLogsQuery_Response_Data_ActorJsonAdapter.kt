/*
 * Converts the actor object of the logs query response to and from JSON. It has a single required
 * name, "account", whose value is read and written by the adapter Moshi supplies for the Account
 * type; that adapter is fetched once, when this adapter is built. fromJson scans the object once
 * and fails if account ends up null or absent, and toJson writes account as the only name.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueDetailLogsQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertIssueDetailLogsQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val accountAdapter: JsonAdapter<AlertIssueDetailLogsQuery.Response.Data.Actor.Account> =
        moshi.adapter(AlertIssueDetailLogsQuery.Response.Data.Actor.Account::class.java,
            emptySet(), "account")

    public override fun fromJson(reader: JsonReader):
            AlertIssueDetailLogsQuery.Response.Data.Actor {
        var account: AlertIssueDetailLogsQuery.Response.Data.Actor.Account? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options, so 0 means
            // "account". On -1 the name is still unread, which is why that branch skips the name
            // before skipping its value.
            when (reader.selectName(options)) {
                0 -> {
                    account = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "account", "account", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlertIssueDetailLogsQuery.Response.Data.Actor(
            account = account ?: throw Util.missingProperty("account", "account",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: AlertIssueDetailLogsQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        accountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(67) { append("GeneratedJsonAdapter(AlertIssueDetailLogsQuery.Response.Data.Actor)") }
}
