/*
 * Converts the response's data object, which has one optional "actor" member, between JSON and its
 * model, and hands that member's contents to the Actor adapter from Moshi. fromJson uses a one-bit
 * mask to record whether "actor" appeared, then picks either the plain constructor or a cached
 * constructor that applies defaults. toJson writes the object back with its single name.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetInfraGroupByQuery_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraGroupByQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<GetInfraGroupByQuery.Response.Data.Actor?> =
        moshi.adapter<GetInfraGroupByQuery.Response.Data.Actor?>(GetInfraGroupByQuery.Response.Data.Actor::class.java,
        emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<GetInfraGroupByQuery.Response.Data>? = null

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("GetInfraGroupByQuery.Response.Data").append(')')
    }

    override fun fromJson(reader: JsonReader): GetInfraGroupByQuery.Response.Data {
        var actor: GetInfraGroupByQuery.Response.Data.Actor? = null
        // Reading "actor" clears bit 0 and leaves 0xfffffffe (-2), so the plain constructor is
        // used. Without "actor" the mask stays -1 and actor gets its default. "actor": null clears
        // the bit and gives null instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names other than "actor" are skipped with their values, so extra payload
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, else the synthetic one with defaults.
        return if (mask0 == 0xfffffffe.toInt()) {
            GetInfraGroupByQuery.Response.Data(
                actor = actor
            )
        } else {
            // The lookup matches the Actor type, the int mask and the marker type, and happens
            // once; later calls reuse the cached constructor. Only bit 0 of the mask refers to
            // this class's single parameter.
            val localConstructor: Constructor<GetInfraGroupByQuery.Response.Data> =
                this.constructorRef ?: GetInfraGroupByQuery.Response.Data::class.java.getDeclaredConstructor(GetInfraGroupByQuery.Response.Data.Actor::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
                actor,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetInfraGroupByQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        // The "actor" name is written even when the value is null; the nullable adapter decides
        // what follows it.
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }
}
