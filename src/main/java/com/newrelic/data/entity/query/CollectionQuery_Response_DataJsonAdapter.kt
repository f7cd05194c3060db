/*
 * Converts CollectionQuery.Response.Data to and from JSON, reading only the actor key and passing
 * its value to the adapter that moshi provides for Actor. Other keys are skipped. A one-bit mask
 * records whether actor appeared, and that mask decides between the primary constructor and the
 * defaults constructor.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectionQuery_Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectionQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<CollectionQuery.Response.Data.Actor?> =
        moshi.adapter(CollectionQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<CollectionQuery.Response.Data>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CollectionQuery.Response.Data)"

    override fun fromJson(reader: JsonReader): CollectionQuery.Response.Data {
        var actor: CollectionQuery.Response.Data.Actor? = null
        // Bit 0 set means actor has not been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // actor
                    actor = nullableActorAdapter.fromJson(reader)
                    // and -2 (...11110) clears bit 0, leaving mask0 at -2, the value checked after
                    // endObject.
                    mask0 = mask0 and -2
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops both the name and the value, so the loop resumes at the next key and
                    // the object stays balanced for endObject.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor
        if (mask0 == -2) {
            return CollectionQuery.Response.Data(
                actor,
            )
        }
        // Reached only when actor was absent and mask0 is still -1. The defaults constructor then
        // sets actor to its default of null. The constructor found here is cached in
        // constructorRef.
        val localConstructor: Constructor<CollectionQuery.Response.Data> =
            constructorRef ?: CollectionQuery.Response.Data::class.java.getDeclaredConstructor(
                CollectionQuery.Response.Data.Actor::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            actor,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CollectionQuery.Response.Data?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The actor key is always written; a null actor is passed straight to
        // nullableActorAdapter.
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }
}
