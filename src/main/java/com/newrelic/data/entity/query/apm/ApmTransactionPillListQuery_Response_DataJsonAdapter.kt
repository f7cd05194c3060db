/*
 * Reads and writes Response.Data, whose only key is actor. It follows the same pattern as the
 * Response adapter: a loop over names, a one-bit mask of what was seen, and a choice of
 * constructor at the end. The Actor value itself is parsed by the adapter Moshi returns for that
 * type.
 */
package com.newrelic.data.entity.query.apm

import com.newrelic.data.entity.query.apm.ApmTransactionPillListQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApmTransactionPillListQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<Response.Data.Actor?> = moshi.adapter<Response.Data.Actor?>(Response.Data.Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<Response.Data>? = null

    override fun fromJson(reader: JsonReader): Response.Data {
        var actor: Response.Data.Actor? = null
        // Only bit 0 is used, and it is cleared when an actor key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffe only when actor appeared, even as JSON null. An object
        // without it, such as {}, leaves mask0 at -1 and goes through the reflective constructor,
        // with actor defaulted to null.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Response.Data(
                actor = actor
            )
        } else {
            // Some properties were missing: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<Response.Data> = this.constructorRef ?:
                Response.Data::class.java.getDeclaredConstructor(Response.Data.Actor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                actor,
                mask0,
                null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: Response.Data?) {
        // A null Response.Data is refused here rather than written, and the exception text points
        // callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value.actor)
        writer.endObject()
    }

    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("ApmTransactionPillListQuery.Response.Data").append(')')
    }
}
