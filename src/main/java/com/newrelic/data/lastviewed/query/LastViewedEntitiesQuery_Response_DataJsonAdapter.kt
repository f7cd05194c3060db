/*
 * Maps LastViewedEntitiesQuery.Response.Data to and from a JSON object keyed by "actor", with the
 * nested value handled by an Actor adapter from the same Moshi instance. Reading tracks key
 * presence in a one-bit mask, and that mask decides whether the plain constructor or the
 * default-argument constructor builds the result.
 */
package com.newrelic.data.lastviewed.query

import com.newrelic.data.lastviewed.query.LastViewedEntitiesQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LastViewedEntitiesQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LastViewedEntitiesQuery.Response.Data>() {
  /**
   * selectName returns 0 for "actor" and -1 for any other name, so only those two branches can
   * occur.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<LastViewedEntitiesQuery.Response.Data.Actor?> =
      moshi.adapter(LastViewedEntitiesQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<LastViewedEntitiesQuery.Response.Data>? = null

  /**
   * Capacity 59 is 21 characters of "GeneratedJsonAdapter(", 37 of the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("LastViewedEntitiesQuery.Response.Data").append(')') }

  override fun fromJson(reader: JsonReader): LastViewedEntitiesQuery.Response.Data {
    var actor: LastViewedEntitiesQuery.Response.Data.Actor? = null
    // -1 marks the parameter as unset; for input {"actor":{}} bit 0 is cleared and the result is
    // 0xfffffffe.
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
      return LastViewedEntitiesQuery.Response.Data(
        actor = actor,
      )
    } else {
      // Reached only when "actor" was absent, so the mask still has bit 0 set and the class's own
      // default for actor applies.
      val localConstructorRef =
          this.constructorRef ?: LastViewedEntitiesQuery.Response.Data::class.java.getDeclaredConstructor(Actor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructorRef.newInstance(
          actor,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LastViewedEntitiesQuery.Response.Data?) {
    // Null input is rejected here; callers wanting null support must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
