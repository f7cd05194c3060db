/*
 * Converts ZennoNoQuery.Response.Data, an object whose only known key is actor, between JSON and
 * Kotlin. The actor value is handed to a nested Actor adapter obtained from the Moshi instance.
 * fromJson clears bit 0 of mask0 when actor is seen and skips every other name and value. The mask
 * then decides between a direct constructor call and the cached reflective default-argument
 * constructor. toJson rejects a null Data and always writes the actor name.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery.Response.Data
import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ZennoNoQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<Actor?> =
      moshi.adapter(Actor::class.java, emptySet(), "actor")

  /**
   * Volatile, so a constructor stored by one thread is visible to reads on another. It stays null
   * until the first object that lacks actor is parsed.
   */
  @Volatile
  private var constructorRef: Constructor<Data>? = null

  public override fun fromJson(reader: JsonReader): Data {
    var actor: Actor? = null
    // Each cleared bit marks a parameter read from the JSON.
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
    if (mask0 == 0xfffffffe.toInt()) {
      return Data(
          actor = actor
      )
    } else {
      // Missing parameters take their defaults through the synthetic constructor.
      val localConstructor: Constructor<Data> = this.constructorRef
          ?: Data::class.java.getDeclaredConstructor(Actor::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // A mask of -1 here means actor never appeared; the set bit 0 makes the constructor use
      // actor's default.
      return localConstructor.newInstance(actor, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value.actor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ZennoNoQuery.Response.Data").append(')')
    }
}
