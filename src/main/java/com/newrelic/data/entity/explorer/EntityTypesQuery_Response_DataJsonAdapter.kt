/*
 * Translates the data object of the EntityTypesQuery reply to and from
 * EntityTypesQuery.Response.Data, using the Actor adapter from Moshi for its required actor field.
 * Any other key is skipped. A null or absent actor fails the parse with a JsonDataException naming
 * actor, which in turn fails the enclosing Response parse. Writing produces one object holding
 * only actor.
 */
package com.newrelic.data.entity.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityTypesQuery_Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntityTypesQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val actorAdapter: JsonAdapter<EntityTypesQuery.Response.Data.Actor> =
            moshi.adapter(com.newrelic.data.entity.explorer.EntityTypesQuery.Response.Data.Actor::class.java,
                emptySet(), "actor")

    override fun fromJson(reader: JsonReader): EntityTypesQuery.Response.Data {
        var actor: EntityTypesQuery.Response.Data.Actor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The Actor adapter may return null for JSON null; that is turned into an error at
                // once so actor can stay non-null.
                0 -> actor = actorAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("actor", "actor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the key never appeared, since Data has no default for actor here.
        return EntityTypesQuery.Response.Data(
            actor = actor ?: throw Util.missingProperty("actor", "actor", reader)
        )
    }

    /**
     * Passing null throws NullPointerException; nullSafe() is needed to write null.
     */
    override fun toJson(writer: JsonWriter, value_: EntityTypesQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actor")
        actorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    /**
     * 52 is the exact length: 21 prefix characters, 30 for the type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("EntityTypesQuery.Response.Data").append(')')
    }
}
