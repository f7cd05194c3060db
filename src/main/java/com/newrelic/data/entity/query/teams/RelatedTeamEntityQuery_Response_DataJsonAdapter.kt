/*
 * Reads and writes RelatedTeamEntityQuery.Response.Data, an object whose one key, actor, is handed
 * to the Actor adapter from Moshi. It uses a one-bit presence mask. When actor has been read, the
 * Data constructor is called directly. Otherwise the default-argument constructor, found by
 * reflection and cached in constructorRef, supplies the default.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedTeamEntityQuery_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelatedTeamEntityQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")
    private val nullableActorAdapter:
            JsonAdapter<RelatedTeamEntityQuery.Response.Data.Actor?> =
        moshi.adapter(RelatedTeamEntityQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<RelatedTeamEntityQuery.Response.Data>? = null
    override fun fromJson(reader: JsonReader): RelatedTeamEntityQuery.Response.Data {
        // Starts at -1. Reading actor clears bit 0 and leaves -2, which is the only value that
        // takes the direct constructor path.
        var mask0 = -1
        var actor: RelatedTeamEntityQuery.Response.Data.Actor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Keys other than actor are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            RelatedTeamEntityQuery.Response.Data(
                actor = actor
            )
        } else {
            // Reached only when the object has no actor key: for {} the mask stays -1, so the
            // constructor's default null is used. The parameter types in the lookup must match
            // Actor, the int mask and the marker, in that order.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<RelatedTeamEntityQuery.Response.Data> = constructorRef
                ?: RelatedTeamEntityQuery.Response.Data::class.java.getDeclaredConstructor(
                    RelatedTeamEntityQuery.Response.Data.Actor::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(
                actor, mask0, null)
        }
    }

    /**
     * Writes actor under its key even when the value is null; a null Data throws.
     */
    override fun toJson(writer: JsonWriter, value: RelatedTeamEntityQuery.Response.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value.actor)
        writer.endObject()
    }

    /**
     * 58 is exactly the length of the label.
     */
    override fun toString(): String =
        buildString(58) { append("GeneratedJsonAdapter(RelatedTeamEntityQuery.Response.Data)") }
}
