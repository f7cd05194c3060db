/*
 * Reads and writes the object that holds a single required "actor" value, passing the value itself
 * to the actor adapter from Moshi. No property is filled from a default, so the regular
 * constructor is always used and no mask or reflection is needed.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MonitorLatestLocationResultsQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<MonitorLatestLocationResultsQuery.Response.Data>() {
    private val options: JsonReader.Options
    private val actorAdapter: JsonAdapter<MonitorLatestLocationResultsQuery.Response.Data.Actor>
    override fun fromJson(reader: JsonReader): MonitorLatestLocationResultsQuery.Response.Data {
        reader.beginObject()
        var actor_: MonitorLatestLocationResultsQuery.Response.Data.Actor? = null
        while (reader.hasNext()) {
            // Index 0 is "actor". Any other name gives -1 and is skipped along with its value, and
            // a repeated "actor" key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for "actor" fails here through unexpectedNull. A missing key fails
                // after the loop through missingProperty, so every Data returned has a non-null
                // actor.
                0 -> actor_ = actorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actor", "actor", reader)
            }
        }
        reader.endObject()
        return MonitorLatestLocationResultsQuery.Response.Data(
            actor_
                ?: throw Util.missingProperty("actor", "actor", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MonitorLatestLocationResultsQuery.Response.Data?
    ) {
        // Null values are not written by this adapter; wrap it with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        actorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MonitorLatestLocationResultsQuery.Response.Data" + ")"
    }

    init {
        options = JsonReader.Options.of("actor")
        actorAdapter =
            moshi.adapter(MonitorLatestLocationResultsQuery.Response.Data.Actor::class.java, emptySet(), "actor")
    }
}
