/*
 * Reads and writes ActorData as a JSON object with a single actor key, handing the nested value to
 * the Actor adapter that Moshi supplies. fromJson skips unknown keys. When actor is absent it
 * calls the synthetic defaults constructor, which it finds once by reflection and caches.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class ActorDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActorData>() {
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("ActorData").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<Actor?> = moshi.adapter<Actor?>(Actor::class.java,
      emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<ActorData>? = null

  override fun fromJson(reader: JsonReader): ActorData {
    var actor: Actor? = null
    // Bit 0 set means actor was absent. Reading the key clears the bit, even when the value is
    // null, which makes mask0 -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -2) {
      ActorData(
        actor = actor
      )
    } else {
      // Concurrent first calls may each perform the reflective lookup, and either cached result
      // serves later calls.
      var localConstructor: Constructor<ActorData>? = constructorRef
      if (localConstructor == null) {
        localConstructor = ActorData::class.java.getDeclaredConstructor(Actor::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      localConstructor!!.newInstance(
        actor,
        mask0,
        null
      )
    }
  }

  /**
   * A null argument throws, so callers that must write null wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ActorData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
