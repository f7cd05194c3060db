/*
 * Converts between a JSON object with one "results" array and a RelatedEntities value, handing
 * each array element to whatever adapter Moshi supplies for Result. fromJson scans the keys and
 * tracks in a bit mask whether "results" was seen. If it was, the primary constructor is called
 * directly; if not, the Kotlin default-arguments constructor is invoked reflectively so the
 * property's default applies. That constructor is looked up once and kept in constructorRef.
 * toJson always writes the "results" key.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedTeamEntityQuery_Response_Data_Actor_Entity_RelatedEntitiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities>() {
    /**
     * selectName returns 0 for "results", which is the index the when branch in fromJson matches
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val nullableListOfResultAdapter:
            JsonAdapter<List<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result::class.java), emptySet(), "results")

    /**
     * Filled in lazily by fromJson. If two threads race, both perform the lookup and store
     * equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities>? = null

    override fun fromJson(reader: JsonReader): RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities {
        var localConstructorRef = constructorRef
        var results: List<RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities.Result>? = null
        // Bits cleared for each property present in the JSON; set bits mean "use the default value"
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An unknown key is skipped together with its value, so the reader stays
                // positioned at the next name.
                JsonReader.Options.SELECTION_MISS -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null still reaches this branch and clears the bit, so results ends up
                // null instead of taking its default. If the key repeats, the last value wins.
                0 -> {
                    results = nullableListOfResultAdapter.fromJson(reader)
                    mask = -2
                }
            }
        }
        reader.endObject()
        when (mask) {
            -2 -> {
                return RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities(results)
            }
        }
        if (localConstructorRef == null) {
            localConstructorRef = RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities::class.java
                    .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        // The trailing arguments are the mask, -1 here meaning results is defaulted, and a null
        // marker.
        return localConstructorRef!!.newInstance(results, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("results")
        nullableListOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    /**
     * The capacity of 87 equals the length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(87) {
        append("GeneratedJsonAdapter(RelatedTeamEntityQuery.Response.Data.Actor.Entity.RelatedEntities)")
    }
}
