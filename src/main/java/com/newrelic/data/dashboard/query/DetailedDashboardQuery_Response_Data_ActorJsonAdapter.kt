/*
 * Maps the "actor" object of the detailed dashboard response to
 * DetailedDashboardQuery.Response.Data.Actor and back again. Its one member, "entity", is handled
 * by the Entity adapter that Moshi returns. Other names and their values are skipped. Whether
 * "entity" appeared decides between the public constructor and a cached defaults constructor.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class DetailedDashboardQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailedDashboardQuery.Response.Data.Actor>() {
    /**
     * selectName yields 0 for "entity" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entity")

    /**
     * Everything inside the entity object is parsed by this delegate, so this adapter handles only
     * the outer member.
     */
    private val nullableEntityAdapter: JsonAdapter<DetailedDashboardQuery.Response.Data.Actor.Entity?>
        = moshi.adapter(DetailedDashboardQuery.Response.Data.Actor.Entity::class.java,
        emptySet(), "entity")

    @Volatile
    private var constructorRef: Constructor<DetailedDashboardQuery.Response.Data.Actor>? = null

    override fun fromJson(reader: JsonReader): DetailedDashboardQuery.Response.Data.Actor {
        var entity: DetailedDashboardQuery.Response.Data.Actor.Entity? = null
        // Bit 0 tracks whether "entity" was read. A JSON null still clears it, so the constructor
        // receives null and not the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    entity = this.nullableEntityAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps unknown members, however deeply
                    // nested, from breaking the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the bit for "entity" has been cleared when mask0 is 0xFFFFFFFE.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // Every property was read; use the constructor directly.
            return DetailedDashboardQuery.Response.Data.Actor(
                entity = entity
            )
        }
        // If "entity" is missing, mask0 stays -1 and the (Entity, int, marker) constructor applies
        // the declared default for entity. The constructor is found once by reflection and stored
        // in the volatile constructorRef.
        val localConstructor = this.constructorRef ?:
        DetailedDashboardQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
           DetailedDashboardQuery.Response.Data.Actor.Entity::class.java,
           Int::class.javaPrimitiveType,
           Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
           this.constructorRef = it
        }
        return localConstructor.newInstance(
           entity,
           mask0,
           null
        )
    }

    /**
     * Throws on null input. Otherwise it writes a one-member object with the "entity" name present
     * even when its value is null.
     */
    override fun toJson(writer: JsonWriter, value_: DetailedDashboardQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity")
        this.nullableEntityAdapter.toJson(writer, value_.entity)
        writer.endObject()
    }

    /**
     * 64 is the exact length: 21 + 42 + 1.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("DetailedDashboardQuery.Response.Data.Actor")
            .append(')')
    }
}
