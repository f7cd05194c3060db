/*
 * Reads and writes Response.Data, the second step of the chain from Response down to the saved
 * view results: only the actor name is read, through the adapter Moshi supplies for Actor, and
 * every other name is dropped.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetInfraSavedViewsQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraSavedViewsQuery.Response.Data>() {

    /**
     * Index 0 stands for actor; any other name makes selectName return -1.
     */
    private val options = JsonReader.Options.of("actor")

    private val nullableActorAdapter = moshi.adapter<GetInfraSavedViewsQuery.Response.Data.Actor?>(
        GetInfraSavedViewsQuery.Response.Data.Actor::class.java,
        emptySet(),
        "actor"
    )

    override fun fromJson(reader: JsonReader): GetInfraSavedViewsQuery.Response.Data {
        var actor: GetInfraSavedViewsQuery.Response.Data.Actor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"actor":{...},"errors":[...]} the actor object is parsed here and errors
                // goes to the branch below.
                0 -> actor = nullableActorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays and objects included, so
                    // the next hasNext sees the following name.
                    reader.skipValue()
                }
            }
        }
        // Reached only after hasNext reports no more names; with no actor name the result is
        // Data(null).
        reader.endObject()
        return GetInfraSavedViewsQuery.Response.Data(
            actor
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetInfraSavedViewsQuery.Response.Data?) {
        // A null Data is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(59) { append("GeneratedJsonAdapter(GetInfraSavedViewsQuery.Response.Data)") }
}
