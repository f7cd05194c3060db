/*
 * Decodes and encodes a Source as a JSON object whose only recognised key is "entity", whose
 * nested object goes to the adapter Moshi supplies for Entity. During decoding, entity_ holds the
 * parsed value and mask records whether the key was seen. When the key was seen, the primary
 * constructor is used. When it was missing, a reflected default-arguments constructor, cached in
 * constructorRef, fills in the default. Encoding writes "entity" every time, even when it is null.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedTeamEntityQuery_Response_Data_Actor_Entity_RelatedEntities_Result_SourceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source>() {
    /**
     * "entity" maps to index 0, and any other name yields SELECTION_MISS.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entity")

    private val nullableEntityAdapter:
            JsonAdapter<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source.Entity?> =
            moshi.adapter(RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source.Entity::class.java, emptySet(), "entity")

    @Volatile
    private var constructorRef: Constructor<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source>? = null

    override fun fromJson(reader: JsonReader): RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source {
        var localConstructorRef = constructorRef
        // Starts as null, but this null is only kept when the JSON supplied an explicit null;
        // otherwise the mask causes the default to replace it.
        var entity_: RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source.Entity? = null
        // Bits cleared for each property present in the JSON; set bits mean "use the default value"
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may appear in any order and may repeat. Each repeat overwrites entity_.
            when (reader.selectName(options)) {
                JsonReader.Options.SELECTION_MISS -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    entity_ = nullableEntityAdapter.fromJson(reader)
                    mask = -2
                }
            }
        }
        reader.endObject()
        // Mask -2 (bit 0 cleared) means nothing needs defaulting, so the reflective path is
        // skipped.
        when (mask) {
            -2 -> {
                return RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source(
                        entity = entity_)
            }
        }
        // The lookup names the parameter types, then Int for the mask, then the marker class. This
        // must match the constructor Kotlin emits for a class with defaults.
        if (localConstructorRef == null) {
            localConstructorRef =
                    RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source::class.java
                            .getDeclaredConstructor(
                                    RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source.Entity::class.java,
                                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        return localConstructorRef!!.newInstance(
                entity_,
                mask,
                null)
    }

    override fun toJson(writer: JsonWriter,
                        value_: RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("entity")
        // A null entity is passed to the nested adapter as-is, and that adapter decides how it is
        // written.
        nullableEntityAdapter.toJson(writer, value_.entity)
        writer.endObject()
    }

    override fun toString(): String = buildString(101) {
        append("GeneratedJsonAdapter(RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source)")
    }
}
