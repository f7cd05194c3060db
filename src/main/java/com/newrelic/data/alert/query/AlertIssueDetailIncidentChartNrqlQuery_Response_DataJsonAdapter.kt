/*
 * Maps the Data object of the response to and from JSON, requiring exactly one member, "actor",
 * whose contents are parsed and written by the adapter Moshi returns for Actor. It is the second
 * level of a nested chain of adapters that runs from Response down to the condition's query.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueDetailIncidentChartNrqlQuery_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val actorAdapter: JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor> =
            moshi.adapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor>(AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor::class.java,
            emptySet(), "actor")

    override fun fromJson(reader: JsonReader): AlertIssueDetailIncidentChartNrqlQuery.Response.Data {
        // Stays null until an "actor" key is read; after the loop, null can only mean the key was
        // absent, because a JSON null already throws inside the loop.
        var actor: AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = actorAdapter.fromJson(reader)
                    if (actor == null) {
                        throw Util.unexpectedNull("actor", "actor", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, nested objects and arrays included, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (actor == null) {
            throw Util.missingProperty("actor", "actor", reader)
        }

        return AlertIssueDetailIncidentChartNrqlQuery.Response.Data(
                actor = actor
                 )
    }

    /**
     * Throws instead of writing JSON null; the Response adapter would reject a null data when
     * reading it back anyway.
     */
    override fun toJson(writer: JsonWriter, value_: AlertIssueDetailIncidentChartNrqlQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actor")
        actorAdapter.toJson(writer, value_.actor)

        writer.endObject()
    }

    /**
     * 74 = 21 for the prefix + 52 for the type name + 1 for the parenthesis, so the builder never
     * has to grow.
     */
    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailIncidentChartNrqlQuery.Response.Data").append(')')
    }
}
