/*
 * Reads and writes Actor as a JSON object with one tagging key, passing the nested value to
 * Moshi's Tagging adapter. fromJson ignores other keys. It builds directly when tagging was
 * present, and otherwise through the cached synthetic defaults constructor so that tagging gets
 * its default.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Actor>() {
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("Actor").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("tagging")

  private val nullableTaggingAdapter: JsonAdapter<Tagging?> = moshi.adapter<Tagging?>(Tagging::class.java, emptySet(), "tagging"
      )

  @Volatile
  private var constructorRef: Constructor<Actor>? = null

  override fun fromJson(reader: JsonReader): Actor {
    var tagging: Tagging? = null
    // This starts with all bits set. Seeing tagging clears bit 0 even for a JSON null, so -2 means
    // "present" and -1 means "fall back to the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tagging = nullableTaggingAdapter.fromJson(reader)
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
      Actor(
        tagging = tagging
      )
    } else {
      // The reflective lookup runs only while the volatile cache is empty; racing threads may each
      // store an equivalent constructor.
      var localConstructor: Constructor<Actor>? = constructorRef
      if (localConstructor == null) {
        localConstructor = Actor::class.java.getDeclaredConstructor(Tagging::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      localConstructor!!.newInstance(
        tagging,
        mask0,
        null
      )
    }
  }

  /**
   * Rejects null input; wrap the adapter with nullSafe() to write a nullable Actor.
   */
  override fun toJson(writer: JsonWriter, value_: Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tagging")
    nullableTaggingAdapter.toJson(writer, value_.tagging)
    writer.endObject()
  }
}
