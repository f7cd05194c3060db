/*
 * Converts the "data" object, whose only key is "actor", between JSON and
 * TeamDetailQuery.Response.Data, and hands the nested value to an adapter from the Moshi instance.
 * Reading the key clears a mask bit. When the key is missing, a reflectively found constructor
 * receives the mask, so actor gets its default value; that constructor is looked up once and
 * cached.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TeamDetailQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<TeamDetailQuery.Response.Data>()
        {
    /**
     * "actor" is the only recognised name; selectName gives 0 for it and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<TeamDetailQuery.Response.Data.Actor?> =
        moshi.adapter(TeamDetailQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<TeamDetailQuery.Response.Data>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TeamDetailQuery.Response.Data)"

    override fun fromJson(reader: JsonReader): TeamDetailQuery.Response.Data {
        var actor: TeamDetailQuery.Response.Data.Actor? = null
        // Reading "actor" clears bit 0, which gives 0xFFFFFFFE, even when its value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // Property present: use the primary constructor; otherwise the synthetic one fills in the default
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return TeamDetailQuery.Response.Data(
                actor
            )
        } else {
            // Example: an empty object {} leaves mask0 at -1. Bit 0 stays set, so actor takes its
            // default. The lookup runs on the first such input, and constructorRef is reused after
            // that.
            val localConstructor: Constructor<TeamDetailQuery.Response.Data> =
                this.constructorRef ?:
                TeamDetailQuery.Response.Data::class.java.getDeclaredConstructor(
                    TeamDetailQuery.Response.Data.Actor::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                actor,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TeamDetailQuery.Response.Data?) {
        // Null input throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }
}
