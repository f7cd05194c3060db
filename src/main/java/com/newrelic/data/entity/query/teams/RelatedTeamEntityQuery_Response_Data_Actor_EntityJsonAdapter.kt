/*
 * Reads and writes RelatedTeamEntityQuery.Response.Data.Actor.Entity, an object whose only key,
 * relatedEntities, is decoded by the RelatedEntities adapter from Moshi. As in the other adapters,
 * a one-bit mask records whether the key was read. The mask decides between the plain constructor
 * and the reflected default-argument constructor. That constructor is cached in constructorRef
 * after its first use.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedTeamEntityQuery_Response_Data_Actor_EntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelatedTeamEntityQuery.Response.Data.Actor.Entity>() {
    /**
     * selectName returns 0 for relatedEntities and -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("relatedEntities")
    private val nullableRelatedEntitiesAdapter:
            JsonAdapter<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities?> =
        moshi.adapter(RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities::class.java, emptySet(), "relatedEntities")

    @Volatile
    private var constructorRef: Constructor<RelatedTeamEntityQuery.Response.Data.Actor.Entity>? = null
    override fun fromJson(reader: JsonReader):
            RelatedTeamEntityQuery.Response.Data.Actor.Entity {
        // Bit 0 stands for relatedEntities; it stays set only if the key never appears.
        var mask0 = -1
        var relatedEntities: RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    relatedEntities = nullableRelatedEntitiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // An unmatched key and its value are skipped, so fields added to the reply
                    // later do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"relatedEntities": null} the mask is -2 and the value is null, so the plain
        // constructor runs. For {} the mask stays -1 and the branch below applies the default.
        return if (mask0 == -2) {
            RelatedTeamEntityQuery.Response.Data.Actor.Entity(
                relatedEntities = relatedEntities
            )
        } else {
            // The reflective lookup runs at most once per thread that sees no cached reference.
            // Its parameters must match RelatedEntities, the int mask and the marker, in that
            // order.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<RelatedTeamEntityQuery.Response.Data.Actor.Entity> =
                constructorRef
                    ?: RelatedTeamEntityQuery.Response.Data.Actor.Entity::class.java.getDeclaredConstructor(
                        RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructor.newInstance(
                relatedEntities, mask0, null)
        }
    }

    /**
     * relatedEntities is always written under its key; a null Entity throws.
     */
    override fun toJson(writer: JsonWriter, value: RelatedTeamEntityQuery.Response.Data.Actor.Entity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("relatedEntities")
        nullableRelatedEntitiesAdapter.toJson(writer, value.relatedEntities)
        writer.endObject()
    }

    /**
     * 71 is the exact length of the label, so the builder needs no resize.
     */
    override fun toString(): String
            = buildString(71) { append("GeneratedJsonAdapter(RelatedTeamEntityQuery.Response.Data.Actor.Entity)") }
}
