/*
 * Reads and writes EntityTypeInstancesQuery.Response.Data.Actor as JSON, delegating its one field,
 * entitySearch, to a Moshi adapter for ResponseEntitySearch. Parsing follows the same scheme as
 * the Data adapter: bit 0 of mask0 is cleared when entitySearch is seen. A complete object goes
 * through the normal constructor. A missing key goes through a reflective constructor with
 * defaults, kept in constructorRef after the first lookup.
 */
package com.newrelic.data.entity.explorer

import com.newrelic.core.quabedor.response.ResponseEntitySearch
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityTypeInstancesQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntityTypeInstancesQuery.Response.Data.Actor>() {
    /**
     * selectName yields 0 for "entitySearch" and -1 for everything else, which is then skipped
     * name and value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

    private val nullableResponseEntitySearchAdapter: JsonAdapter<ResponseEntitySearch?> =
            moshi.adapter(ResponseEntitySearch::class.java, emptySet(), "entitySearch")

    @Volatile
    private var constructorRef:
        Constructor<EntityTypeInstancesQuery.Response.Data.Actor>? = null

    override fun fromJson(reader: JsonReader): EntityTypeInstancesQuery.Response.Data.Actor {
        var entitySearch: ResponseEntitySearch? = null
        // All bits set at the start; clearing bit 0 marks entitySearch as supplied, whether its
        // value was an object or null.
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
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key, so extra fields in the response are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"entitySearch": null} gives mask0 0xfffffffe, so the plain constructor
        // receives null; {"other": 1} keeps mask0 at -1.
        if (mask0 == 0xfffffffe.toInt()) {
            return EntityTypeInstancesQuery.Response.Data.Actor(
                entitySearch = entitySearch
            )
        } else {
            // Only used when entitySearch never appeared: the mask passed with bit 0 set tells
            // this constructor to apply the class default for that parameter, and the null final
            // argument fills the marker slot.
            val localConstructor: Constructor<EntityTypeInstancesQuery.Response.Data.Actor> =
                this.constructorRef ?:
                EntityTypeInstancesQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                    ResponseEntitySearch::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                entitySearch,
                mask0,
                null
            )
        }
    }

    /**
     * A null Actor is rejected with NullPointerException instead of being written; callers needing
     * null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter,
            value_: EntityTypeInstancesQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("entitySearch")
        nullableResponseEntitySearchAdapter.toJson(writer, value_.entitySearch)
        writer.endObject()
    }

    /**
     * 66 equals 21 prefix characters, plus 44 for the type name, plus 1 closing parenthesis.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("EntityTypeInstancesQuery.Response.Data.Actor").append(')')
    }
}
