/*
 * Converts LastViewedEntitiesQuery.Response.Data.Actor to and from a JSON object whose only known
 * key is "nerdStorage", delegating that value to a NerdStorage adapter from Moshi. fromJson skips
 * unknown keys, records whether "nerdStorage" was seen, and builds the Actor either directly or
 * through the default-argument constructor. toJson emits exactly one name before closing the
 * object.
 */
package com.newrelic.data.lastviewed.query

import com.newrelic.data.lastviewed.query.LastViewedEntitiesQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LastViewedEntitiesQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LastViewedEntitiesQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nerdStorage")

  private val nullableNerdStorageAdapter:
      JsonAdapter<Actor.NerdStorage?> =
      moshi.adapter(Actor.NerdStorage::class.java, emptySet(), "nerdStorage")

  @Volatile
  private var constructorRef: Constructor<LastViewedEntitiesQuery.Response.Data.Actor>? = null

  /**
   * 65 = 21 characters for "GeneratedJsonAdapter(" + 43 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("LastViewedEntitiesQuery.Response.Data.Actor").append(')') }

  override fun fromJson(reader: JsonReader): LastViewedEntitiesQuery.Response.Data.Actor {
    var nerdStorage: Actor.NerdStorage? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys need both skipName and skipValue so that the reader lands on the next name; a
      // nested unknown object is skipped whole.
      when (reader.selectName(options)) {
        0 -> {
          nerdStorage = nullableNerdStorageAdapter.fromJson(reader)
          // If "nerdStorage" appears twice, the later value overwrites the earlier one and the
          // mask stays 0xfffffffe.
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
      return LastViewedEntitiesQuery.Response.Data.Actor(
        nerdStorage = nerdStorage,
      )
    } else {
      // A missing "nerdStorage" gives mask -1; the reflective constructor then ignores the null
      // passed for it and uses the declared default.
      val localConstructorRef =
          this.constructorRef ?: LastViewedEntitiesQuery.Response.Data.Actor::class.java.getDeclaredConstructor(Actor.NerdStorage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructorRef.newInstance(
          nerdStorage,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LastViewedEntitiesQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nerdStorage")
    nullableNerdStorageAdapter.toJson(writer, value_.nerdStorage)
    writer.endObject()
  }
}
