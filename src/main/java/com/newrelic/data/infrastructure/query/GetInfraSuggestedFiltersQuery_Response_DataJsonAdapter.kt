/*
 * Reads and writes Data JSON, which has a single "actor" key whose value is handled by an Actor
 * adapter from moshi. fromJson skips unknown names and records in bit 0 of a mask whether "actor"
 * appeared. It builds the object directly when "actor" appeared. Otherwise it uses a cached
 * reflective constructor that applies the default.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraSuggestedFiltersQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetInfraSuggestedFiltersQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<GetInfraSuggestedFiltersQuery.Response.Data.Actor?>
      = moshi.adapter(GetInfraSuggestedFiltersQuery.Response.Data.Actor::class.java, emptySet(),
      "actor")

  @Volatile
  private var constructorRef: Constructor<GetInfraSuggestedFiltersQuery.Response.Data>? = null

  override fun fromJson(reader: JsonReader): GetInfraSuggestedFiltersQuery.Response.Data {
    var actor: GetInfraSuggestedFiltersQuery.Response.Data.Actor? = null
    // Bit 0 is cleared when "actor" is read. The mask stays -1 if the key never appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Equal to 0xfffffffe only when "actor" was read, even if its value was null.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraSuggestedFiltersQuery.Response.Data(
        actor = actor
      )
    } else {
      val localConstructorRef = this.constructorRef
      // The key was absent here, so the mask passed is -1 and the constructor gives actor its
      // default of null; the constructor is cached after the first lookup.
      return (localConstructorRef ?:
          GetInfraSuggestedFiltersQuery.Response.Data::class.java.getDeclaredConstructor(GetInfraSuggestedFiltersQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetInfraSuggestedFiltersQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    // Actor is written even when null, so the key is always present.
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  /**
   * The text names the type this adapter handles.
   */
  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("GetInfraSuggestedFiltersQuery.Response.Data")
          .append(')')
    }
}
