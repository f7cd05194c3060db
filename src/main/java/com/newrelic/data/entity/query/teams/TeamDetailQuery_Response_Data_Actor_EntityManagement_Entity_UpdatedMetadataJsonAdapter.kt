/*
 * Converts the updated-metadata part of a team detail response between JSON and UpdatedMetadata.
 * It reads the "timestamp" and "user" keys in any order and hands their values to nullable Long
 * and User adapters taken from the given Moshi. fromJson records which keys appeared in a bit
 * mask, then builds the object either through the plain constructor or through a defaults
 * constructor found reflectively and cached. toJson writes both keys back in a fixed order.
 */
package com.newrelic.data.entity.query.teams

import com.newrelic.data.entity.query.teams.TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.UpdatedMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamDetailQuery_Response_Data_Actor_EntityManagement_Entity_UpdatedMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatedMetadata>() {
    /**
     * Order matters here: selectName returns 0 for "timestamp" and 1 for "user", and the when
     * branches and mask bits rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "user")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
        "timestamp")

    private val nullableUserAdapter: JsonAdapter<UpdatedMetadata.User?> =
        moshi.adapter<UpdatedMetadata.User?>(UpdatedMetadata.User::class.java, emptySet(), "user")

    /**
     * Looked up the first time it is needed and reused after that; if several calls arrive at
     * once, each may look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<UpdatedMetadata>? = null

    override fun toString(): String {
        return buildString(97) { append("GeneratedJsonAdapter(TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.UpdatedMetadata)") }
    }

    override fun fromJson(reader: JsonReader): UpdatedMetadata {
        var timestamp: Long? = null
        var user: UpdatedMetadata.User? = null
        // Starts with every bit set, and each key that is read clears its bit. An explicit JSON
        // null still counts as present, and a repeated key just overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    timestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Matches only when bits 0 and 1 are both cleared: -1 and ~1 and ~2 gives 0xfffffffc. With
        // only "timestamp" read, mask0 is -2, so bit 1 stays set and the defaults constructor
        // fills user from its declared default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UpdatedMetadata(
                timestamp,
                user,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UpdatedMetadata> = this.constructorRef ?:
                    UpdatedMetadata::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                        UpdatedMetadata.User::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                timestamp,
                user,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdatedMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, value.timestamp)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}
