/*
 * Reads and writes EntityHomeSearchQuery.Response.Data, whose only JSON key is the optional
 * "actor". The nested object is handed to Moshi's adapter for the Actor type. A bitmask records
 * whether the key appeared: if it did, the plain constructor runs; if not, the Kotlin defaults
 * constructor is looked up once by reflection and cached.
 */
package com.newrelic.data.entity.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityHomeSearchQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityHomeSearchQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<EntityHomeSearchQuery.Response.Data.Actor?> =
        moshi.adapter(
            EntityHomeSearchQuery.Response.Data.Actor::class.java,
            emptySet(), "actor"
        )

    @Volatile
    private var constructorRef: Constructor<EntityHomeSearchQuery.Response.Data>? = null

    override fun fromJson(reader: JsonReader): EntityHomeSearchQuery.Response.Data {
        var actor: EntityHomeSearchQuery.Response.Data.Actor? = null
        // Only bit 0 matters here; clearing it marks "actor" as present, whether its value was an
        // object or a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"actor":null} clears bit 0, giving 0xfffffffe, so actor is set to null
        // explicitly. {} leaves -1, so the declared default is used. Unknown keys never change the
        // mask.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            EntityHomeSearchQuery.Response.Data(
                actor = actor
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<EntityHomeSearchQuery.Response.Data> =
                this.constructorRef ?:
                EntityHomeSearchQuery.Response.Data::class.java.getDeclaredConstructor(
                    EntityHomeSearchQuery.Response.Data.Actor::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that only the defaults constructor has.
            localConstructor.newInstance(
                actor,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EntityHomeSearchQuery.Response.Data?) {
        // To write a null Data, the caller must wrap this adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    /**
     * The capacity of 57 equals the output length, 21 + 35 + 1 characters.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("EntityHomeSearchQuery.Response.Data").append(')')
    }
}
