/*
 * Reads and writes the Data object, whose only property "actor" is required and non-null. fromJson
 * hands the nested value to an Actor adapter taken from Moshi at construction and skips every
 * other key. toJson writes the single key through the same adapter.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorResultsQuery.Response.Data
import com.newrelic.data.entity.query.synthetics.MonitorResultsQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MonitorResultsQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(")
        append("MonitorResultsQuery.Response.Data")
        append(')')
    }

    private val options: JsonReader.Options

    private val actorAdapter: JsonAdapter<Actor>

    init {
        options = JsonReader.Options.of(
            "actor"
        )

        actorAdapter = moshi.adapter<Actor>(Actor::class.java, emptySet(), "actor")

    }

    public override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()

        var actor: Actor? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for actor throws at once. A repeated key keeps the last value read.
                0 -> actor = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor",
                    "actor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is only detected after endObject: a still-null actor throws a
        // missing-property error instead of building Data. No mask or reflective constructor is
        // needed because actor has no default.
        return Data(
            actor = actor ?: throw Util.missingProperty("actor", "actor", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        actorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }
}
