/*
 * Converts between Response.Data and a JSON object whose one recognised key is "actor", whose
 * value goes to the adapter Moshi provides for Data.Actor. Reading tells an absent key apart from
 * an explicit null. A present key goes straight to the primary constructor. An absent one makes a
 * reflectively found default-argument constructor, cached in constructorRef, fill in the declared
 * default. Writing always emits the key and rejects a null Data.
 */
package com.newrelic.data.logs.query

import StringLookup.StringTable
import com.newrelic.data.logs.query.GetLogAttributesQuery.Response
import com.newrelic.data.logs.query.GetLogAttributesQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetLogAttributesQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response.Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<Data.Actor?> =
        moshi.adapter(Data.Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<Response.Data>? = null

    override fun toString(): String =
        StringTable.build(57, "GeneratedJsonAdapter(GetLogAttributesQuery.Response.Data)")

    override fun fromJson(reader: JsonReader): Response.Data {
        var actor: Data.Actor? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    // Clearing bit 0 (-1 becomes -2) records that actor was given, even if its
                    // JSON value was null; a repeated key just overwrites the earlier value.
                    mask0 = -2
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return Response.Data(
                actor = actor
            )
        }
        // A missing field falls back to the constructor's default value
        val localConstructor = this.constructorRef ?: Response.Data::class.java.getDeclaredConstructor(
            Data.Actor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // With mask0 still -1 every bit is set, so the synthetic constructor uses the default for
        // actor; the trailing null fills its marker parameter.
        return localConstructor.newInstance(actor, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }
}
