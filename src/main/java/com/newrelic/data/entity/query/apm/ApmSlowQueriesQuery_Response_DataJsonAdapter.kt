/*
 * Reads and writes ApmSlowQueriesQuery.Response.Data as a JSON object with one optional member,
 * "actor", whose conversion goes to Moshi's adapter for the Actor type. While reading, a bitmask
 * tracks whether "actor" was seen. When it was, the object is built directly; otherwise a
 * reflective constructor is found once, cached, and given the mask so the missing property takes
 * its declared default.
 */
package com.newrelic.data.entity.query.apm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApmSlowQueriesQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmSlowQueriesQuery.Response.Data>() {
    @Volatile
    private var constructorRef: Constructor<ApmSlowQueriesQuery.Response.Data>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<ApmSlowQueriesQuery.Response.Data.Actor?> =
        moshi.adapter(ApmSlowQueriesQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    override fun fromJson(reader: JsonReader): ApmSlowQueriesQuery.Response.Data {
        var actor: ApmSlowQueriesQuery.Response.Data.Actor? = null
        // Bit 0 is cleared once "actor" has been read; otherwise its default value is used.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    // Clearing the bit happens even when the adapter returns null for a JSON null,
                    // so an explicit null is kept as null instead of the default.
                    mask = mask and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from -1, clearing bit 0 gives -2, which is the only value that means "actor"
        // was present.
        if (mask == 0xfffffffe.toInt()) {
            return ApmSlowQueriesQuery.Response.Data(
                actor = actor
            )
        }
        // Use the synthetic defaults constructor so missing properties get their default values.
        val localConstructor: Constructor<ApmSlowQueriesQuery.Response.Data> = this.constructorRef
            ?: ApmSlowQueriesQuery.Response.Data::class.java.getDeclaredConstructor(
                ApmSlowQueriesQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Bits still set in the mask select default values, and null is passed for the marker
        // parameter.
        return localConstructor.newInstance(actor, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ApmSlowQueriesQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApmSlowQueriesQuery.Response.Data)"
}
