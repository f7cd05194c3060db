/*
 * Handles the Alerts level, whose only member, nrqlCondition, is optional. Unlike the levels above
 * it, both an absent key and a JSON null produce an Alerts holding null rather than an error. The
 * condition's contents are delegated to the adapter Moshi supplies for NrqlCondition.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertIssueDetailIncidentChartNrqlQuery_Response_Data_Actor_Account_AlertsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nrqlCondition")

    /**
     * Typed as nullable so a JSON null passes through as a null condition instead of being
     * rejected.
     */
    private val nullableNrqlConditionAdapter: JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition?> =
            moshi.adapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition?>(AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition::class.java,
            emptySet(), "nrqlCondition")

    override fun fromJson(reader: JsonReader): AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts {
        var nrqlCondition: AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition? =
                null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check follows, and a repeated key simply overwrites the earlier
                    // value, possibly with null.
                    nrqlCondition = nullableNrqlConditionAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence check is needed, because null is the intended result when the key never
        // appears.
        return AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts(
            nrqlCondition = nrqlCondition
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("nrqlCondition")
        // The key is written even when the condition is null; the nested adapter decides how that
        // null is emitted.
        nullableNrqlConditionAdapter.toJson(writer, value_.nrqlCondition)

        writer.endObject()
    }

    /**
     * 95 = 21-character prefix + 73-character type name + 1.
     */
    override fun toString(): String = buildString(95) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts").append(')')
    }
}
