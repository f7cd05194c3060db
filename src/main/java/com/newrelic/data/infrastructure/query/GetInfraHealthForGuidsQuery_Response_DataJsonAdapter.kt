/*
 * Reads and writes a Data object as a JSON object whose only known member is "actor", passing that
 * member's value to the Actor adapter that Moshi supplies. fromJson walks the names, records in
 * mask0 whether "actor" appeared, and then calls either the plain constructor or Kotlin's defaults
 * constructor. The defaults constructor is found by reflection once and kept in constructorRef.
 * toJson always writes the "actor" name and lets the Actor adapter write its value.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetInfraHealthForGuidsQuery_Response_DataJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetInfraHealthForGuidsQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter:
      JsonAdapter<GetInfraHealthForGuidsQuery.Response.Data.Actor?> =
      moshi.adapter(GetInfraHealthForGuidsQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<GetInfraHealthForGuidsQuery.Response.Data>? = null

  override fun fromJson(reader: JsonReader): GetInfraHealthForGuidsQuery.Response.Data {
    var actor: GetInfraHealthForGuidsQuery.Response.Data.Actor? = null
    // Every bit starts set. Bit 0 is cleared once "actor" is read, even when its value is JSON
    // null, so an explicit null is kept apart from a missing key.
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
    // This is true only when bit 0 was cleared. For {}, mask0 stays -1, so the else branch passes
    // -1 and Kotlin substitutes actor's declared default.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraHealthForGuidsQuery.Response.Data(
        actor = actor
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor.
      val localConstructor = this.constructorRef
          ?: GetInfraHealthForGuidsQuery.Response.Data::class.java.getDeclaredConstructor(
              GetInfraHealthForGuidsQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        actor,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetInfraHealthForGuidsQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("GetInfraHealthForGuidsQuery.Response.Data")
      append(')')
  }
}
