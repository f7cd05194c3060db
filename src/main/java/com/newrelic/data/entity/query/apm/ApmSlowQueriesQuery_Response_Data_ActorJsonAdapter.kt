/*
 * Maps JSON objects to ApmSlowQueriesQuery.Response.Data.Actor and back, with "entity" as its one
 * member, converted by Moshi's adapter for the Entity type. No default applies at this level:
 * reading fails if "entity" is absent or null. Writing always emits the "entity" name followed by
 * the nested object.
 */
package com.newrelic.data.entity.query.apm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApmSlowQueriesQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmSlowQueriesQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entity")

    private val entityAdapter: JsonAdapter<ApmSlowQueriesQuery.Response.Data.Actor.Entity> =
        moshi.adapter(ApmSlowQueriesQuery.Response.Data.Actor.Entity::class.java, emptySet(),
            "entity")

    override fun fromJson(reader: JsonReader): ApmSlowQueriesQuery.Response.Data.Actor {
        var entity: ApmSlowQueriesQuery.Response.Data.Actor.Entity? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once through unexpectedNull, and a repeated "entity"
                // key overwrites the earlier value.
                0 -> entity = entityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entity",
                        "entity", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApmSlowQueriesQuery.Response.Data.Actor(
            entity = entity ?: throw Util.missingProperty("entity", "entity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApmSlowQueriesQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity")
        entityAdapter.toJson(writer, value_.entity)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ApmSlowQueriesQuery.Response.Data.Actor)"
}
