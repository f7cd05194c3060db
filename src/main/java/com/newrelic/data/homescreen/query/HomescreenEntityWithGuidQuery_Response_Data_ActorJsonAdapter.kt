/*
 * Converts between a JSON object and HomescreenEntityWithGuidQuery.Response.Data.Actor, whose one
 * member entity is handled by the adapter Moshi supplies for Entity. fromJson clears bit 0 of
 * mask0 when entity is seen and skips every other member. After endObject it builds the result
 * directly or through a defaults constructor that it looks up once and keeps in constructorRef.
 * toJson writes the single entity member and throws on a null value.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenEntityWithGuidQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomescreenEntityWithGuidQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entity")

    private val nullableEntityAdapter: JsonAdapter<HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity?> =
            moshi.adapter(HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity::class.java,
            emptySet(), "entity")

    @Volatile
    private var constructorRef: Constructor<HomescreenEntityWithGuidQuery.Response.Data.Actor>? = null

    /**
     * Reads one object; beginObject fails if the next token is not an object, and a repeated
     * entity member leaves the last value in place.
     */
    override fun fromJson(reader: JsonReader): HomescreenEntityWithGuidQuery.Response.Data.Actor {
        var entity: HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity? = null
        // Cleared bits mark fields that were read; set bits let the defaults constructor fill them.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entity = nullableEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0x1.inv()) {
            return HomescreenEntityWithGuidQuery.Response.Data.Actor(
                    entity = entity
            )
        }
        // Looked up on the first read that lacks entity; the parameter list must match the class's
        // constructor exactly, or getDeclaredConstructor throws.
        val localConstructor: Constructor<HomescreenEntityWithGuidQuery.Response.Data.Actor> =
                this.constructorRef ?: HomescreenEntityWithGuidQuery.Response.Data.Actor::class.java
                        .getDeclaredConstructor(
                                HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
        return localConstructor.newInstance(entity, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: HomescreenEntityWithGuidQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null entity is written or dropped together with its name depends on the
        // writer's serializeNulls setting.
        writer.name("entity")
        nullableEntityAdapter.toJson(writer, value_.entity)
        writer.endObject()
    }

    /**
     * Capacity 71 matches the result length: prefix 21, type name 49, closing parenthesis 1.
     */
    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("HomescreenEntityWithGuidQuery.Response.Data.Actor")
                .append(')')
    }
}
