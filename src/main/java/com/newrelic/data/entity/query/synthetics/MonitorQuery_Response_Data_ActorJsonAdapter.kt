/*
 * Reads and writes the Actor wrapper of a MonitorQuery response with Moshi, handing its one entity
 * value to the adapter Moshi supplies for Actor.Entity. fromJson gathers the value and a presence
 * bitmask. It then calls the plain constructor when entity was present, or a reflected defaults
 * constructor when it was absent. That constructor is looked up once and kept in constructorRef.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class MonitorQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Actor>() {
  public override fun fromJson(reader: JsonReader): Actor {
    var entity: Actor.Entity? = null
    // A set bit marks a field missing from the JSON, so the defaults constructor fills it in
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entity = nullableEntityAdapter.fromJson(reader)
          // Clearing bit 0 marks entity as present even when its JSON value is null, so an
          // explicit null reaches the object instead of the default.
          mask0 = (mask0 and 0xfffffffe.toInt())
        }
        -1 -> {
          // Unknown names come back as -1; skipping both the name and its whole value keeps the
          // reader positioned on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // -2 is every bit set except bit 0, which means entity was read and the defaults machinery is
    // not needed.
    if (mask0 == -2) {
      return Actor(
          entity = entity,
          )
    } else {
      @Suppress("DEPRECATION", "UNCHECKED_CAST")
      val localConstructor: Constructor<Actor> = this.constructorRef ?:
          Actor::class.java.getDeclaredConstructor(
              Actor.Entity::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Concurrent first calls may each do the lookup; any of them storing the result is
            // harmless because every lookup yields the same constructor.
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          entity,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity")
    nullableEntityAdapter.toJson(writer, value_.entity)
    writer.endObject()
  }

  /**
   * Capacity 54 is the exact length: 21 for the prefix, 32 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("MonitorQuery.Response.Data.Actor").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("entity")

  private val nullableEntityAdapter: JsonAdapter<Actor.Entity?> =
      moshi.adapter(Actor.Entity::class.java, emptySet(), "entity")

  @Volatile
  private var constructorRef: Constructor<Actor>? = null
}
