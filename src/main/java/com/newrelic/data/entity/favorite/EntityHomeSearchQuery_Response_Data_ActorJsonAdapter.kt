/*
 * Maps EntityHomeSearchQuery.Response.Data.Actor to and from a JSON object with the optional key
 * "entitySearch". The value is passed to Moshi's adapter for ResponseEntitySearch. fromJson skips
 * unrecognised keys and tracks in bit 0 of a mask whether "entitySearch" appeared. It then chooses
 * between the plain constructor and a cached reflective call to the Kotlin defaults constructor.
 */
package com.newrelic.data.entity.favorite

import com.newrelic.core.quabedor.response.ResponseEntitySearch
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityHomeSearchQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityHomeSearchQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

    private val nullableResponseEntitySearchAdapter: JsonAdapter<ResponseEntitySearch?> =
        moshi.adapter(ResponseEntitySearch::class.java, emptySet(), "entitySearch")

    @Volatile
    private var constructorRef: Constructor<EntityHomeSearchQuery.Response.Data.Actor>? = null

    override fun fromJson(reader: JsonReader): EntityHomeSearchQuery.Response.Data.Actor {
        var entitySearch: ResponseEntitySearch? = null
        // The mask starts with every bit set, and clearing bit 0 records that "entitySearch" was
        // read; a repeated key keeps the last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entitySearch = nullableResponseEntitySearchAdapter.fromJson(reader)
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
        // For example, {"entitySearch":null} gives 0xfffffffe and builds Actor with entitySearch =
        // null. {"other":1} leaves -1, so the parameter takes its declared default instead.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            EntityHomeSearchQuery.Response.Data.Actor(
                entitySearch = entitySearch
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<EntityHomeSearchQuery.Response.Data.Actor> =
                this.constructorRef ?:
                EntityHomeSearchQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                    ResponseEntitySearch::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                entitySearch,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EntityHomeSearchQuery.Response.Data.Actor?) {
        // No null check follows, so a null Actor must be handled by a nullSafe() wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("entitySearch")
        nullableResponseEntitySearchAdapter.toJson(writer, value_.entitySearch)
        writer.endObject()
    }

    /**
     * The capacity of 63 is the exact length of the output, 21 + 41 + 1 characters.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("EntityHomeSearchQuery.Response.Data.Actor").append(
            ')'
        )
    }
}
