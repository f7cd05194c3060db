/*
 * Reads and writes RelatedTeamEntityQuery.Response.Data.Actor, whose one key, entities, holds a
 * JSON array. The array is decoded through a List of Entity adapter obtained from Moshi with
 * Types.newParameterizedType. Parsing tracks presence in a one-bit mask. It builds Actor directly
 * when entities was seen and otherwise calls the cached default-argument constructor, so entities
 * takes its default of null.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedTeamEntityQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelatedTeamEntityQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entities")
    /**
     * The parameterized List type lets Moshi pick a collection adapter that reads each element
     * with the Entity adapter, in array order.
     */
    private val nullableListOfEntityAdapter: JsonAdapter<List<RelatedTeamEntityQuery.Response.Data.Actor.Entity?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RelatedTeamEntityQuery.Response.Data.Actor.Entity::class.java
        ), emptySet(), "entities")

    @Volatile
    private var constructorRef: Constructor<RelatedTeamEntityQuery.Response.Data.Actor>? =
        null

    override fun fromJson(reader: JsonReader):
            RelatedTeamEntityQuery.Response.Data.Actor {
        // -1 means no key has been seen yet. Reading entities, even as an explicit null or an
        // empty array, clears bit 0 and gives -2.
        var mask0 = -1
        var entities: List<RelatedTeamEntityQuery.Response.Data.Actor.Entity?>? =
            null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entities = nullableListOfEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Any key except entities is dropped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            RelatedTeamEntityQuery.Response.Data.Actor(
                entities = entities
            )
        } else {
            // The lookup uses List::class.java because generic type arguments are erased at
            // runtime; the mask and the marker follow as the constructor's last two parameters.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<RelatedTeamEntityQuery.Response.Data.Actor> =
                constructorRef
                    ?: RelatedTeamEntityQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                        List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructor.newInstance(
                entities, mask0, null)
        }
    }

    /**
     * entities is always named in the output; a null Actor throws instead of being written.
     */
    override fun toJson(writer: JsonWriter, value: RelatedTeamEntityQuery.Response.Data.Actor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entities")
        nullableListOfEntityAdapter.toJson(writer, value.entities)
        writer.endObject()
    }

    /**
     * The capacity of 64 matches the label's length exactly.
     */
    override fun toString(): String =
        buildString(64) { append("GeneratedJsonAdapter(RelatedTeamEntityQuery.Response.Data.Actor)") }
}
