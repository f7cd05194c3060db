/*
 * Converts JSON objects to and from EntityTypeInstancesQuery.Response.Data with Moshi, passing the
 * single actor value to the Actor adapter obtained from the shared Moshi instance. While reading,
 * a bit mask records whether the actor key appeared. If it did, the plain constructor is called;
 * if not, a constructor with defaults is looked up by reflection and cached in constructorRef.
 * Writing always emits the actor name and delegates its value to the same Actor adapter.
 */
package com.newrelic.data.entity.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityTypeInstancesQuery_Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntityTypeInstancesQuery.Response.Data>() {
    /**
     * Only "actor" is matched: selectName returns index 0 for it and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter:
        JsonAdapter<EntityTypeInstancesQuery.Response.Data.Actor> =
            moshi.adapter(com.newrelic.data.entity.explorer.EntityTypeInstancesQuery.Response.Data.Actor::class.java,
                emptySet(), "actor")

    @Volatile
    private var constructorRef:
        Constructor<EntityTypeInstancesQuery.Response.Data>? = null

    override fun fromJson(reader: JsonReader): EntityTypeInstancesQuery.Response.Data {
        var actor: EntityTypeInstancesQuery.Response.Data.Actor? = null
        // Bit 0 stands for actor. It starts set, because -1 has all bits set, and is cleared once
        // the key is read, even when the value is JSON null, so an explicit null stays distinct
        // from an absent key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to 0xfffffffe only when actor was present, and then the read value goes to the
        // ordinary constructor; an input of {} leaves mask0 at -1 and takes the else branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return EntityTypeInstancesQuery.Response.Data(
                actor = actor
            )
        } else {
            // The (Actor, Int mask, marker) constructor, called with bit 0 still set, lets the
            // class supply its own default for actor; the lookup runs on first need, and
            // concurrent first calls may each perform it before one stores it.
            val localConstructor: Constructor<EntityTypeInstancesQuery.Response.Data> =
                this.constructorRef ?:
                EntityTypeInstancesQuery.Response.Data::class.java.getDeclaredConstructor(
                    EntityTypeInstancesQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                actor,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EntityTypeInstancesQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    /**
     * Capacity 60 is the exact length: 21 characters of prefix, 38 of type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("EntityTypeInstancesQuery.Response.Data").append(')')
    }
}
