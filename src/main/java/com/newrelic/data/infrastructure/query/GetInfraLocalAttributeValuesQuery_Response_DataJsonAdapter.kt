/*
 * Reads and writes GetInfraLocalAttributeValuesQuery.Response.Data, a JSON object whose only known
 * key is "actor". The value of that key is delegated to the Moshi adapter for the Actor type, so
 * parsing goes one level further down the response. A one-bit mask records whether "actor"
 * appeared, and the reply decides whether the direct constructor or the defaults constructor
 * builds the result.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JsonAdapter for [GetInfraLocalAttributeValuesQuery.Response.Data].
 */
class GetInfraLocalAttributeValuesQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<GetInfraLocalAttributeValuesQuery.Response.Data>() {
  
  /**
   * Index 0 from selectName means "actor"; every other name gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")
  
  private val nullableActorAdapter: JsonAdapter<GetInfraLocalAttributeValuesQuery.Response.Data.Actor?> =
      moshi.adapter(GetInfraLocalAttributeValuesQuery.Response.Data.Actor::class.java, emptySet(), "actor")
  
  @Volatile
  private var constructorRef: Constructor<GetInfraLocalAttributeValuesQuery.Response.Data>? = null
  
  override fun fromJson(reader: JsonReader): GetInfraLocalAttributeValuesQuery.Response.Data? {
    var actor: GetInfraLocalAttributeValuesQuery.Response.Data.Actor? = null
    // Bit 0 is cleared once "actor" is read, even when the value is an explicit JSON null; if it
    // never appears, the bit stays set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with only bit 0 cleared, so "actor" was present. For an empty object {}, the mask
    // stays -1 and the reflective path runs, letting actor take its declared default.
    return if (mask == -2) {
      GetInfraLocalAttributeValuesQuery.Response.Data(
          actor = actor
      )
    } else {
      // The constructor with signature (Actor, int, marker) is looked up once and kept in
      // constructorRef; the trailing null fills the marker slot.
      val localConstructor = constructorRef ?: GetInfraLocalAttributeValuesQuery.Response.Data::class.java
          .getDeclaredConstructor(
              GetInfraLocalAttributeValuesQuery.Response.Data.Actor::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          .also { constructorRef = it }
      localConstructor.newInstance(actor, mask, null)
    }
  }
  
  override fun toJson(writer: JsonWriter, value: GetInfraLocalAttributeValuesQuery.Response.Data?) {
    // Passing null throws here, so a null Data is never written from inside this method.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value.actor)
    writer.endObject()
  }
  
  override fun toString(): String = StringTable.build(69, "GeneratedJsonAdapter(GetInfraLocalAttributeValuesQuery.Response.Data)")
}
