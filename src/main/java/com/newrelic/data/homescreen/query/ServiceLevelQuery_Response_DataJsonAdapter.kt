/*
 * Converts ServiceLevelQuery.Response.Data to and from a JSON object with Moshi. Its one optional
 * field, actor, is tracked by bit 0 of a mask. A present key, even one with a null value, leads to
 * a direct constructor call. A missing key leads to the cached defaults constructor, so the class
 * default is used.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<Actor?> = moshi.adapter(Actor::class.java,
      emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<Data>? = null

  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data)")
  }

  override fun fromJson(reader: JsonReader): Data {
    var actor: Actor? = null
    // Only bit 0 is used, so the final mask is either -1 (actor absent) or 0xfffffffe (actor
    // read).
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
      // All parameters with defaults are set, invoke the constructor directly
      return Data(
        actor = actor
      )
    }
    // The first call with actor absent performs the reflective lookup, and later calls reuse the
    // volatile cached reference.
    val localConstructor: Constructor<Data> = this.constructorRef ?: Data::class.java.getDeclaredConstructor(Actor::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
      actor,
      mask0,
      null
    )
  }

  /**
   * A null Data throws NullPointerException instead of writing JSON null, so callers needing null
   * must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
