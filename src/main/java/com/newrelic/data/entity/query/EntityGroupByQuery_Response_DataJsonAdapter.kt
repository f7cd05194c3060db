/*
 * Maps a Data object to and from a JSON object holding only "actor", passing the nested value to
 * the Actor adapter from Moshi. It sits between the Response adapter above it and the Actor
 * adapter below it. Reading uses the same mask scheme: it chooses between the direct constructor
 * call and the defaults constructor.
 */
package com.newrelic.data.entity.query

import com.newrelic.data.entity.query.EntityGroupByQuery.Response.Data
import com.newrelic.data.entity.query.EntityGroupByQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EntityGroupByQuery_Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<Actor?> =
        moshi.adapter(Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun fromJson(reader: JsonReader): Data {
        var actor: Actor? = null
        // Bit 0 of this mask is cleared only when "actor" is read.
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
                    // Both calls are needed because skipValue also consumes a nested object or
                    // array under an unknown key, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"actor": {...}} reaches 0xfffffffe and builds Data directly; input without "actor"
        // keeps -1, so the defaults constructor fills actor.
        return if (mask0 == 0xfffffffe.toInt()) {
            Data(
                actor = actor,
            )
        } else {
            val localConstructor: Constructor<Data> = this.constructorRef ?:
                Data::class.java.getDeclaredConstructor(Actor::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter, and each set bit in mask0 tells the
            // Kotlin defaults constructor to substitute that argument's default.
            localConstructor.newInstance(
                actor,
                mask0,
                null
            )
        }
    }

    /**
     * Only a null Data throws; a null actor is still passed on to the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    /**
     * 54 = 21 prefix characters + 32 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("EntityGroupByQuery.Response.Data").append(')')
    }
}
