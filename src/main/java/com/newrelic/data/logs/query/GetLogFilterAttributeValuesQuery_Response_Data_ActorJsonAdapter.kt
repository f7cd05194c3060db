/*
 * Converts an Actor to and from a JSON object whose one known key, "nrql", is read and written by
 * the adapter that the given Moshi instance supplies for Nrql. fromJson scans the object and skips
 * unknown keys. It then builds the Actor with the plain constructor or with the reflective
 * default-argument constructor, depending on whether the key was seen. toJson always writes the
 * key back.
 */
package com.newrelic.data.logs.query

import com.newrelic.data.logs.query.GetLogFilterAttributeValuesQuery.Response.Data.Actor
import com.newrelic.data.logs.query.GetLogFilterAttributeValuesQuery.Response.Data.Actor.Nrql
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class GetLogFilterAttributeValuesQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Actor>() {
  /**
   * selectName returns 0 for "nrql" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nrqlAdapter: JsonAdapter<Nrql?> = moshi.adapter(Nrql::class.java, emptySet(),
      "nrql"
  )

  @Volatile
  private var constructorRef: Constructor<Actor>? = null

  override fun fromJson(reader: JsonReader): Actor {
    var _nrql: Nrql? = null
    // Bit 0 cleared when "nrql" was present; otherwise the default-argument constructor is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "nrql" key overwrites the earlier value. An explicit JSON null still counts
          // as present, so {"nrql": null} yields Actor(nrql = null) rather than the declared
          // default.
          _nrql = nrqlAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return Actor(
        nrql = _nrql
      )
    } else {
      // The synthetic constructor is looked up once and kept in constructorRef. The trailing null
      // fills its marker parameter.
      val localConstructor: Constructor<Actor> = this.constructorRef
          ?: Actor::class.java.getDeclaredConstructor(Nrql::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(_nrql, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  /**
   * Capacity 74 is the exact result length: 21 for "GeneratedJsonAdapter(", 52 for the type name
   * and 1 for ')'.
   */
  override fun toString(): String = buildString(74) {
    append("GeneratedJsonAdapter(").append("GetLogFilterAttributeValuesQuery.Response.Data.Actor").append(')')
  }
}
