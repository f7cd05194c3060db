/*
 * Moshi adapter for Response.Data with a single key, actor, whose value is handed to an Actor
 * adapter obtained from the supplied Moshi. fromJson skips unknown keys and tracks in a one-bit
 * mask whether actor appeared. If actor appeared it builds Data directly; otherwise it uses the
 * cached, reflectively found defaults constructor, so actor takes its declared default. toJson
 * always writes the actor key.
 */
package com.newrelic.data.entity.query

import com.newrelic.data.entity.query.EntityWithGuidQuery.Response.Data
import com.newrelic.data.entity.query.EntityWithGuidQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityWithGuidQuery_Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<Actor?> =
        moshi.adapter(
            Actor::class.java,
            emptySet(),
            "actor",
        )

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun fromJson(reader: JsonReader): Data? {
        var actor: Actor? = null
        // Bit 0 stays set until actor is read, and a set bit makes the defaults constructor apply
        // actor's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so null and absent
                    // produce the same field value only because the default is also null.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared gives -2, meaning actor was present and no default is needed.
        return if (mask0 == -2) {
            Data(
                actor = actor,
            )
        } else {
            // The cached constructor may be looked up by several threads at once. Each stores an
            // equivalent result, so the volatile field only avoids repeated lookups.
            val localConstructorRef = this.constructorRef ?: Data::class.java.getDeclaredConstructor(
                Actor::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            localConstructorRef.newInstance(
                actor,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Data?,
    ) {
        // Throws instead of writing JSON null, and a nullSafe wrapper is the expected way to allow
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    /**
     * The capacity argument only presizes the builder for the fixed label.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("EntityWithGuidQuery.Response.Data").append(')')
    }
}
