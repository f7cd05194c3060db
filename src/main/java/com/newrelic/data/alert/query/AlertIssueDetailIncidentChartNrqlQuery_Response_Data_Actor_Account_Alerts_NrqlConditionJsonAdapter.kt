/*
 * Converts a NrqlCondition between JSON and its class, requiring four members: id, name and type
 * as strings and nrql as a nested object parsed by the adapter Moshi returns for Nrql. Keys may
 * arrive in any order. Each recognised value is stored in a local and unknown keys are skipped;
 * after the object closes, every local is checked for presence before the constructor is called. A
 * null value for any of the four fails inside the loop, while an absent key fails after it.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueDetailIncidentChartNrqlQuery_Response_Data_Actor_Account_Alerts_NrqlConditionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition>() {
    /**
     * selectName returns the position in this list: 0 for id, 1 for name, 2 for nrql, 3 for type,
     * and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "nrql", "type")

    /**
     * One String adapter serves id, name and type, since all three are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val nrqlAdapter: JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition.Nrql>
            =
            moshi.adapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition.Nrql>(AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition.Nrql::class.java,
            emptySet(), "nrql")

    override fun fromJson(reader: JsonReader):
            AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition {
        var id: String? = null
        var name: String? = null
        var nrql: AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition.Nrql? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    nrql = nrqlAdapter.fromJson(reader)
                    if (nrql == null) {
                        throw Util.unexpectedNull("nrql", "nrql", reader)
                    }
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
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

        // Checks run in the order id, name, nrql, type, so only the first absent key is reported;
        // for {"id":"1","name":"n","type":"t"} the id and name checks pass and the nrql check
        // throws.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }

        if (nrql == null) {
            throw Util.missingProperty("nrql", "nrql", reader)
        }

        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        return AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition(
                id = id,
                name = name,
                nrql = nrql,
                type = type
                 )
    }

    override fun toJson(writer: JsonWriter,
            value_: AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in this fixed order, whatever order they had in the JSON that
        // was read.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("nrql")
        nrqlAdapter.toJson(writer, value_.nrql)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    /**
     * 109 = 21 for the prefix + 87 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(109) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition").append(')')
    }
}
