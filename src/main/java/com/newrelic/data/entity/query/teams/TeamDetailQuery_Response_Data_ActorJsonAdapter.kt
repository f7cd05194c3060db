/*
 * Converts the actor object, whose only key is "entityManagement", between JSON and
 * TeamDetailQuery.Response.Data.Actor, handing the nested value to an adapter supplied by Moshi.
 * fromJson notes in mask0 whether the key appeared. If it did, the primary constructor is called
 * directly. If it did not, a constructor found by reflection and cached in constructorRef receives
 * the mask, so the property falls back to its default.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TeamDetailQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
        JsonAdapter<TeamDetailQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entityManagement")

    private val nullableEntityManagementAdapter:
            JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement?> =
        moshi.adapter(TeamDetailQuery.Response.Data.Actor.EntityManagement::class.java, emptySet(),
            "entityManagement")

    /**
     * Written on the first read where the key is missing and read by later calls on any thread;
     * volatile makes that write visible without locking.
     */
    @Volatile
    private var constructorRef: Constructor<TeamDetailQuery.Response.Data.Actor>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TeamDetailQuery.Response.Data.Actor)"

    override fun fromJson(reader: JsonReader): TeamDetailQuery.Response.Data.Actor {
        var entityManagement: TeamDetailQuery.Response.Data.Actor.EntityManagement? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null value still counts as present, so the property becomes null
                    // rather than its default.
                    entityManagement = nullableEntityManagementAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // Property present: use the primary constructor; otherwise the synthetic one fills in the default
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return TeamDetailQuery.Response.Data.Actor(
                entityManagement
            )
        } else {
            // The parameter types must match the default-argument constructor: the property type,
            // an int mask and the marker class. A mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<TeamDetailQuery.Response.Data.Actor> =
                this.constructorRef ?:
                TeamDetailQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                    TeamDetailQuery.Response.Data.Actor.EntityManagement::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                entityManagement,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TeamDetailQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is always named. Whether a null value shows in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("entityManagement")
        nullableEntityManagementAdapter.toJson(writer, value_.entityManagement)
        writer.endObject()
    }
}
