/*
 * Converts between a JSON object and HomescreenEntityWithGuidQuery.Response.Data, whose single
 * member actor is read and written through the adapter Moshi supplies for Actor. fromJson clears
 * bit 0 of mask0 when actor appears and then picks between the ordinary constructor and a cached
 * defaults constructor. toJson rejects a null value and otherwise writes one actor member.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenEntityWithGuidQuery_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomescreenEntityWithGuidQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<HomescreenEntityWithGuidQuery.Response.Data.Actor?> =
            moshi.adapter(HomescreenEntityWithGuidQuery.Response.Data.Actor::class.java, emptySet(),
            "actor")

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * each looks it up and stores an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<HomescreenEntityWithGuidQuery.Response.Data>? = null

    override fun fromJson(reader: JsonReader): HomescreenEntityWithGuidQuery.Response.Data {
        var actor: HomescreenEntityWithGuidQuery.Response.Data.Actor? = null
        // Cleared bits mark fields that were read; set bits let the defaults constructor fill them.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A present actor, including an explicit JSON null, counts as set, so a null there
        // overrides any declared default.
        if (mask0 == 0x1.inv()) {
            return HomescreenEntityWithGuidQuery.Response.Data(
                    actor = actor
            )
        }
        val localConstructor: Constructor<HomescreenEntityWithGuidQuery.Response.Data> =
                this.constructorRef ?: HomescreenEntityWithGuidQuery.Response.Data::class.java.getDeclaredConstructor(
                        HomescreenEntityWithGuidQuery.Response.Data.Actor::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(actor, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: HomescreenEntityWithGuidQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    /**
     * Capacity 65 is the exact length of the result: 21 characters of prefix, 43 of type name and
     * one parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("HomescreenEntityWithGuidQuery.Response.Data")
                .append(')')
    }
}
