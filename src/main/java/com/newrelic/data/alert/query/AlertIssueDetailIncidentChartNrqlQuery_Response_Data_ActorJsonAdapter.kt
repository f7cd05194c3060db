/*
 * Reads and writes the Actor level, a JSON object that must contain an "account" member and may
 * contain other keys, which are discarded. The account object itself is handled by the adapter
 * Moshi provides for Account. A missing or null account stops parsing with an exception instead of
 * producing a partial Actor.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueDetailIncidentChartNrqlQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor>() {
    /**
     * Only "account" is recognised; the options are prepared once per adapter instance and reused
     * on every call.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val accountAdapter: JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account> =
            moshi.adapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account>(AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account::class.java,
            emptySet(), "account")

    override fun fromJson(reader: JsonReader): AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor {
        var account: AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    account = accountAdapter.fromJson(reader)
                    if (account == null) {
                        throw Util.unexpectedNull("account", "account", reader)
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

        // Example: {"other":1} gets through the loop without error, because the unknown key is
        // skipped, and then fails here because account was never assigned.
        if (account == null) {
            throw Util.missingProperty("account", "account", reader)
        }

        return AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor(
                account = account
                 )
    }

    override fun toJson(writer: JsonWriter, value_: AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The key is written before delegating, because the nested adapter emits only the value.
        writer.beginObject()
        writer.name("account")
        accountAdapter.toJson(writer, value_.account)

        writer.endObject()
    }

    /**
     * 80 characters: the 21-character prefix, the 58-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(80) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor").append(')')
    }
}
