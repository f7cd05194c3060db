/*
 * Reads and writes the "data" object of the dashboard list response as
 * DashboardListQuery.Response.Data, whose only member is "actor". The actor value goes through the
 * Actor adapter obtained from Moshi. A one-bit mask decides between the public constructor, used
 * when "actor" appeared, and a cached defaults constructor, used when it did not.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class DashboardListQuery_Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardListQuery.Response.Data>() {
    /**
     * The only recognized name is "actor" at index 0; any other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<DashboardListQuery.Response.Data.Actor?> =
        moshi.adapter(DashboardListQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<DashboardListQuery.Response.Data>? = null

    override fun fromJson(reader: JsonReader): DashboardListQuery.Response.Data {
        var actor: DashboardListQuery.Response.Data.Actor? = null
        // Bit 0 is cleared once "actor" is read, even as JSON null, so an explicit null is passed
        // through instead of the declared default.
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
        // Clearing only bit 0 turns -1 into 0xFFFFFFFE, so this branch runs exactly when "actor"
        // appeared at least once.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // Every property was read; use the constructor directly.
            return DashboardListQuery.Response.Data(
                actor = actor
            )
        }
        // An object with no "actor", such as {}, leaves mask0 at -1, so bit 0 tells the (Actor,
        // int, marker) constructor to use the declared default for actor. The constructor is
        // looked up once and then reused from the volatile field.
        val localConstructor = this.constructorRef ?: DashboardListQuery.Response.Data::class.java.getDeclaredConstructor(
           DashboardListQuery.Response.Data.Actor::class.java,
           Int::class.javaPrimitiveType,
           Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
           this.constructorRef = it
        }
        return localConstructor.newInstance(
           actor,
           mask0,
           null
        )
    }

    /**
     * Throws on a null value. The "actor" name is always written, even when its value is null.
     */
    override fun toJson(writer: JsonWriter, value_: DashboardListQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        this.nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    /**
     * 54 is the exact length of the returned text: 21 + 32 + 1.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("DashboardListQuery.Response.Data").append(')')
    }
}
