/*
 * Maps DashboardEntitySearchQuery.Response.Data.Actor to and from a JSON object whose only known
 * key is "entitySearch", and delegates that value to Moshi's EntitySearch adapter. While reading,
 * fromJson clears one mask bit when the key is seen. After the object closes, the mask decides
 * between a direct constructor call and Kotlin's default-argument constructor, which is reached by
 * reflection and cached. toJson always emits the key, even when its value is null.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DashboardEntitySearchQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardEntitySearchQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

    private val nullableEntitySearchAdapter:
            JsonAdapter<DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch?> =
        moshi.adapter(DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch::class.java, emptySet(),
            "entitySearch")

    @Volatile
    private var constructorRef: Constructor<DashboardEntitySearchQuery.Response.Data.Actor>? = null

    override fun fromJson(reader: JsonReader): DashboardEntitySearchQuery.Response.Data.Actor {
        var entitySearch: DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch? = null
        // Starts as -1 so that every parameter counts as missing until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entitySearch = nullableEntitySearchAdapter.fromJson(reader)
                    // Clears bit 0, the position of entitySearch in the constructor. A JSON null
                    // still counts as supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unlisted keys are consumed and dropped rather than causing an error, so the
                    // server can add fields without breaking reads.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only 0xfffffffe, with just bit 0 cleared, means entitySearch was read. Any other value
        // leaves the default to Kotlin.
        return if (mask0 == 0xfffffffe.toInt()) {
            DashboardEntitySearchQuery.Response.Data.Actor(
                entitySearch = entitySearch
            )
        } else {
            // The lookup asks for the EntitySearch parameter, the int mask and Moshi's marker
            // type, matching the constructor Kotlin builds for default arguments. The first caller
            // caches it in the volatile field.
            val localConstructor = constructorRef ?:
                    DashboardEntitySearchQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                        DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The mask tells that constructor which arguments to ignore in favour of their
            // defaults. The marker slot is passed null.
            localConstructor.newInstance(
                entitySearch,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DashboardEntitySearchQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entitySearch")
        // Whether a null entitySearch is actually written or dropped together with its name
        // depends on the writer's serializeNulls setting.
        nullableEntitySearchAdapter.toJson(writer, value_.entitySearch)
        writer.endObject()
    }

    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("DashboardEntitySearchQuery.Response.Data.Actor")
        append(')')
    }
}
