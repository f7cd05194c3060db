/*
 * Converts a JSON object with an "actor" key to and from
 * EntitySearchWithQueryByDomain.Response.Data, and hands the nested value to Moshi's adapter for
 * Actor. fromJson uses a bit mask to record whether "actor" was seen. If it was, fromJson builds
 * the object directly; if not, it calls a constructor that fills in defaults, found by reflection
 * and kept in constructorRef. toJson writes the single key back through the same nested adapter.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EntitySearchWithQueryByDomain_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntitySearchWithQueryByDomain.Response.Data>() {
  /**
   * selectName below returns 0 for "actor" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<EntitySearchWithQueryByDomain.Response.Data.Actor?> =
      moshi.adapter(EntitySearchWithQueryByDomain.Response.Data.Actor::class.java,
      emptySet(), "actor")

  /**
   * Filled on the first fromJson that needs defaults and reused afterwards; concurrent first calls
   * may each look it up and store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<EntitySearchWithQueryByDomain.Response.Data>? = null

  public override fun fromJson(reader: JsonReader): EntitySearchWithQueryByDomain.Response.Data {
    var actor: EntitySearchWithQueryByDomain.Response.Data.Actor? = null
    // A bit is cleared for every property read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name is not consumed by selectName, so the else branch must skip the name
      // before skipping its value.
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when "actor" is present, even as JSON null, bit 0 is cleared, mask0 becomes
    // 0xfffffffe and the plain constructor runs; when it is absent, mask0 stays -1 and the set bit
    // makes the constructor below use actor's default.
    if (mask0 == 0xfffffffe.toInt()) {
      return EntitySearchWithQueryByDomain.Response.Data(
          actor = actor
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor
      val localConstructor: Constructor<EntitySearchWithQueryByDomain.Response.Data> =
          this.constructorRef ?: EntitySearchWithQueryByDomain.Response.Data::class.java.getDeclaredConstructor(
              EntitySearchWithQueryByDomain.Response.Data.Actor::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(actor, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: EntitySearchWithQueryByDomain.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("EntitySearchWithQueryByDomain.Response.Data").append(
      ")") }
}
