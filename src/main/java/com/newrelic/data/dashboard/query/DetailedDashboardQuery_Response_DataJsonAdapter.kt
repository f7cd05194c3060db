/*
 * Parses and writes the "data" object of the detailed dashboard response as
 * DetailedDashboardQuery.Response.Data, which has the single member "actor". The actor value goes
 * to the Actor adapter taken from Moshi, and unrecognized names are skipped. A one-bit mask
 * chooses the public constructor when "actor" was seen, and the defaults constructor otherwise.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class DetailedDashboardQuery_Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailedDashboardQuery.Response.Data>() {
    /**
     * "actor" is index 0; every other name produces -1 from selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<DetailedDashboardQuery.Response.Data.Actor?> =
        moshi.adapter(DetailedDashboardQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<DetailedDashboardQuery.Response.Data>? = null

    override fun fromJson(reader: JsonReader): DetailedDashboardQuery.Response.Data {
        var actor: DetailedDashboardQuery.Response.Data.Actor? = null
        // Bit 0 is cleared once "actor" is read, including a JSON null, so an explicit null
        // overrides the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    actor = this.nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xFFFFFFFE only after bit 0 has been cleared, meaning "actor" was present.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // Every property was read; use the constructor directly.
            return DetailedDashboardQuery.Response.Data(
                actor = actor
            )
        }
        // An object lacking "actor" keeps mask0 at -1, and the (Actor, int, marker) constructor
        // then uses actor's declared default. The reflective lookup is done once and kept in the
        // volatile field for other threads and later calls.
        val localConstructor = this.constructorRef ?: DetailedDashboardQuery.Response.Data::class.java.getDeclaredConstructor(
           DetailedDashboardQuery.Response.Data.Actor::class.java,
           Int::class.javaPrimitiveType,
           Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
           this.constructorRef = it
        }
        // The final null fills the marker slot in the defaults constructor's parameter list.
        return localConstructor.newInstance(
           actor,
           mask0,
           null
        )
    }

    /**
     * A null Data throws. The "actor" name is written unconditionally, with the nested adapter
     * producing its value.
     */
    override fun toJson(writer: JsonWriter, value_: DetailedDashboardQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        this.nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    /**
     * 58 matches the exact length: 21 + 36 + 1.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("DetailedDashboardQuery.Response.Data").append(')')
    }
}
