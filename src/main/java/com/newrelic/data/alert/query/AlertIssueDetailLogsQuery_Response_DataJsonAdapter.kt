/*
 * Converts the data level of a Logs query response, an object with one required "actor" key. The
 * actor's own fields are handled by the Actor adapter held by Moshi. Unknown keys are skipped and
 * Data is built only after the object is closed. toJson mirrors this with a single name.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.newrelic.data.alert.query.AlertIssueDetailLogsQuery.Response.Data
import com.newrelic.data.alert.query.AlertIssueDetailLogsQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AlertIssueDetailLogsQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    /**
     * Resolved once at construction and reused for every read and write, so if Moshi has no
     * adapter for Actor, this constructor fails rather than a later call.
     */
    private val actorAdapter: JsonAdapter<Actor> = moshi.adapter(Actor::class.java, emptySet(), "actor")

    override fun toString(): String = StringTable.buildString(61, "GeneratedJsonAdapter(AlertIssueDetailLogsQuery.Response.Data)")

    override fun fromJson(reader: JsonReader): Data {
        var actor: Actor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"actor": {...}} yields Data with that Actor. {"actor": null} fails here, and {}
                // fails when Data is built.
                0 -> actor = actorAdapter.fromJson(reader) ?: throw unexpectedNull("actor", "actor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(
            actor = actor ?: throw missingProperty("actor", "actor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        // A null Data is refused here; callers that may pass null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        actorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }
}
