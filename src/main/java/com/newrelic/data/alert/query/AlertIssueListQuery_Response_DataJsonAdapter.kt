/*
 * Reads and writes AlertIssueListQuery.Response.Data, the value under "data", as an object holding
 * only "actor", whose contents go to the adapter Moshi supplies for the Actor type. Parsing walks
 * the object key by key and requires actor to appear and be non-null. Writing emits exactly that
 * one key.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueListQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueListQuery.Response.Data>() {

    private val options_: JsonReader.Options = JsonReader.Options.of("actor")

    private val actorAdapter: JsonAdapter<AlertIssueListQuery.Response.Data.Actor> =
        moshi.adapter(AlertIssueListQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("AlertIssueListQuery.Response.Data").append(')') }

    public override fun fromJson(reader: JsonReader): AlertIssueListQuery.Response.Data {
        var actor_: AlertIssueListQuery.Response.Data.Actor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options_)) {
                0 -> {
                    // If "actor" appears twice, the second parse replaces the first; a null at
                    // either occurrence throws at once.
                    actor_ = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor",
                            "actor", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Data is built only once the whole object has been consumed, so the reader sits after
        // the closing brace whether or not unknown keys were present.
        return AlertIssueListQuery.Response.Data(
            actor_ ?: throw Util.missingProperty("actor", "actor", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AlertIssueListQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        actorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }
}
