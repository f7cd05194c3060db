/*
 * Converts the entityManagement object, whose only key is "entity", between JSON and
 * TeamDetailQuery.Response.Data.Actor.EntityManagement; the nested value goes to an adapter
 * obtained from Moshi. Reading the key clears bit 0 of mask0. If the key is present, the primary
 * constructor is called. If it is absent, a constructor cached in constructorRef receives the
 * mask, so entity gets its default value.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TeamDetailQuery_Response_Data_Actor_EntityManagementJsonAdapter(moshi: Moshi) :
        JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement>() {
    /**
     * Any name other than "entity" makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entity")

    private val nullableEntityAdapter:
            JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity?> =
        moshi.adapter(TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity::class.java,
            emptySet(), "entity")

    @Volatile
    private var constructorRef: Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement>?
            = null

    override fun toString(): String =
            "GeneratedJsonAdapter(TeamDetailQuery.Response.Data.Actor.EntityManagement)"

    override fun fromJson(reader: JsonReader):
            TeamDetailQuery.Response.Data.Actor.EntityManagement {
        var entity: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity? = null
        // -1 means no property has been read yet; each bit set here marks a parameter to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next name, so
                    // the loop's hasNext check stays aligned.
                    reader.skipValue()
                }
                0 -> {
                    entity = nullableEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // Property present: use the primary constructor; otherwise the synthetic one fills in the default
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return TeamDetailQuery.Response.Data.Actor.EntityManagement(
                entity
            )
        } else {
            // Example: {"other":1} skips "other" and leaves mask0 at -1, so this branch runs and
            // the default-argument constructor substitutes entity's default; the null argument
            // fills the marker slot.
            val localConstructor:
                    Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement> =
                this.constructorRef ?:
                TeamDetailQuery.Response.Data.Actor.EntityManagement::class.java
                    .getDeclaredConstructor(
                    TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                entity,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_:
    TeamDetailQuery.Response.Data.Actor.EntityManagement?) {
        // Null values are rejected; callers that need JSON null wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity")
        nullableEntityAdapter.toJson(writer, value_.entity)
        writer.endObject()
    }
}
