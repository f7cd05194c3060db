/*
 * Converts EntityPillListQuery.Response.Data to and from a JSON object whose only key is "actor",
 * and hands the value to the Actor adapter. fromJson records in a one-bit mask whether the key was
 * present. If it was, the constructor is called directly. If not, a reflective constructor is
 * looked up once, cached, and used so that actor takes its default. toJson always writes the one
 * key.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EntityPillListQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityPillListQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<EntityPillListQuery.Response.Data.Actor?> =
        moshi.adapter(EntityPillListQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<EntityPillListQuery.Response.Data>? = null

    public override fun fromJson(reader: JsonReader): EntityPillListQuery.Response.Data {
        var actor: EntityPillListQuery.Response.Data.Actor? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        // Extra keys the server sends are consumed by the -1 branch and ignored, so they do not
        // fail the parse.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
          reader.skipValue()
                }
      }
        }
        reader.endObject()
        // -2 means bit 0 was cleared by reading "actor", even when its value was null; an empty
        // object {} leaves the mask at -1.
        if (mask0 == -2) {
            return EntityPillListQuery.Response.Data(
                actor = actor,
        )
        }
        // Absent fields take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<EntityPillListQuery.Response.Data> = this.constructorRef
            ?: EntityPillListQuery.Response.Data::class.java.getDeclaredConstructor(
                EntityPillListQuery.Response.Data.Actor::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // With the mask at -1, every bit is set, so the constructor gives actor its default value.
        return localConstructor.newInstance(actor, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: EntityPillListQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
          " to write nullable values.")
        }
        // value_ is non-null here, but a null actor is still passed to the nullable adapter, and
        // the writer's null settings decide whether the key appears.
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("EntityPillListQuery.Response.Data")
      .append(')')
    }
}
