/*
 * Reads and writes Response.Data for Moshi, following the pattern used for Response but with the
 * single key "actor". fromJson hands the actor value to a nested adapter and skips other keys. It
 * then picks the primary constructor or a cached reflective default constructor, depending on a
 * bitmask of the keys it saw.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.data.entity.query.errors_inbox.ErrorGroupDetailQuery.Response
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupDetailQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorGroupDetailQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")
    private val nullableActorAdapter: JsonAdapter<Actor?> =
        moshi.adapter(Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<Response.Data>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ErrorGroupDetailQuery.Response.Data)"

    override fun fromJson(reader: JsonReader): Response.Data {
        var actor: Actor? = null
        // Reading actor clears bit 0, so -1 becomes -2 and the primary constructor is used. If
        // actor is absent the mask stays -1, and the default constructor sets actor to null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Other keys are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so the primary constructor can be used directly
        if (mask0 == -2) {
            return Response.Data(
                actor = actor
            )
        }
        // Missing fields take their defaults through the synthetic default constructor
        val localConstructor = this.constructorRef
            ?: Response.Data::class.java.getDeclaredConstructor(
                Actor::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that the reflective lookup requires.
        return localConstructor.newInstance(actor, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Response.Data?) {
        // A null value must be handled by wrapping this adapter with nullSafe(). The actor key is
        // always written, even when its value is null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }
}
