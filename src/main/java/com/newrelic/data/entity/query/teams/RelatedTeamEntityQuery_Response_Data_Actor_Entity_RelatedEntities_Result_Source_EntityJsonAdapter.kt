/*
 * Reads and writes an Entity as a JSON object with the optional string keys "guid" and "name",
 * using one nullable String adapter for both. fromJson clears one mask bit for each key it sees.
 * Only when both bits are cleared does it call the primary constructor. Any other mask goes to the
 * reflected default-arguments constructor, cached in constructorRef, so that each missing key gets
 * its Kotlin default. toJson always writes both keys, guid before name.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedTeamEntityQuery_Response_Data_Actor_Entity_RelatedEntities_Result_Source_EntityJsonAdapter(
    moshi: Moshi,
) :
        JsonAdapter<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source.Entity>() {
    /**
     * selectName gives 0 for "guid" and 1 for "name", matching mask bits 0 and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "name")

    /**
     * This single adapter serves both string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "guid")

    @Volatile
    private var constructorRef:
            Constructor<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source.Entity>? =
            null

    override fun fromJson(reader: JsonReader): RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source.Entity {
        var localConstructorRef = constructorRef
        var guid: String? = null
        var name: String? = null
        // Bits cleared for each property present in the JSON; set bits mean "use the default value"
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                JsonReader.Options.SELECTION_MISS -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    guid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared, so every property came from the JSON and the constructor
        // needs no defaults.
        when (mask) {
            -4 -> {
                return RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source.Entity(
                        guid = guid,
                        name = name)
            }
        }
        if (localConstructorRef == null) {
            localConstructorRef =
                    RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source.Entity::class.java
                            .getDeclaredConstructor(String::class.java, String::class.java,
                                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        // With mask -2, bit 1 is still set, so name receives its default while guid keeps the
        // parsed value.
        return localConstructorRef!!.newInstance(
                guid,
                name,
                mask,
                null)
    }

    override fun toJson(writer: JsonWriter,
                        value_: RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source.Entity?) {
        // Throws instead of writing null for the whole object; wrapping the adapter with
        // nullSafe() handles top-level nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("guid")
        nullableStringAdapter.toJson(writer, value_.guid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 108 is the exact length of the appended string.
     */
    override fun toString(): String = buildString(108) {
        append("GeneratedJsonAdapter(RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source.Entity)")
    }
}
