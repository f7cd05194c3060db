/*
 * Translates the Account level of the response, an object with one required member "alerts", to
 * and from JSON. Parsing walks the object key by key, hands the alerts value to the adapter Moshi
 * resolves for Alerts and discards unrecognised keys. The Account is built only after the closing
 * brace has been consumed and the member is known to exist.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueDetailIncidentChartNrqlQuery_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alerts")

    /**
     * Resolved once, when this adapter is built, and reused by every fromJson and toJson call.
     */
    private val alertsAdapter: JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts> =
            moshi.adapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts>(AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts::class.java,
            emptySet(), "alerts")

    override fun fromJson(reader: JsonReader): AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account {
        var alerts: AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    alerts = alertsAdapter.fromJson(reader)
                    // Null here means the JSON value itself was null, which this adapter rejects.
                    if (alerts == null) {
                        throw Util.unexpectedNull("alerts", "alerts", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is consumed in full before the presence check, so a missing alerts is
        // reported only after every key has been seen.
        reader.endObject()

        if (alerts == null) {
            throw Util.missingProperty("alerts", "alerts", reader)
        }

        return AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account(
                alerts = alerts
                 )
    }

    override fun toJson(writer: JsonWriter, value_: AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("alerts")
        alertsAdapter.toJson(writer, value_.alerts)

        writer.endObject()
    }

    /**
     * 88 = 21 + 66 + 1 for prefix, type name and closing parenthesis.
     */
    override fun toString(): String = buildString(88) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account").append(')')
    }
}
