/*
 * Maps a JSON object with a single "source" key to a Result value and back, delegating the nested
 * object to the adapter Moshi supplies for Source. fromJson records in a mask whether "source"
 * appeared. It builds the value through the primary constructor when the key was present and
 * through a cached default-arguments constructor when it was absent. toJson writes the key
 * unconditionally and lets the nested adapter handle a null source.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedTeamEntityQuery_Response_Data_Actor_Entity_RelatedEntities_ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result>() {
    /**
     * Position 0 in this list is the branch label used in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source")

    private val nullableSourceAdapter:
            JsonAdapter<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source?> =
            moshi.adapter(RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source::class.java, emptySet(), "source")

    /**
     * Cached after the first decode that lacks "source". Later calls reuse it through
     * localConstructorRef.
     */
    @Volatile
    private var constructorRef: Constructor<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result>? = null

    override fun fromJson(reader: JsonReader): RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result {
        var localConstructorRef = constructorRef
        var source: RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source? = null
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
                    source = nullableSourceAdapter.fromJson(reader)
                    // Assigning -2 is the same as -1 and 1.inv(), which clears bit 0 for source.
                    // Explicit nulls clear it as well.
                    mask = -2
                }
            }
        }
        reader.endObject()
        when (mask) {
            -2 -> {
                return RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result(
                        source = source)
            }
        }
        if (localConstructorRef == null) {
            localConstructorRef = RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result::class.java
                    .getDeclaredConstructor(
                            RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result.Source::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        // Bit 0 is still set in the mask (-1), so the constructor substitutes the Kotlin default
        // for source.
        return localConstructorRef!!.newInstance(
                source,
                mask,
                null)
    }

    override fun toJson(writer: JsonWriter,
                        value_: RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result?) {
        // A null top-level value is rejected; callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("source")
        nullableSourceAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    override fun toString(): String = buildString(94) {
        append("GeneratedJsonAdapter(RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result)")
    }
}
