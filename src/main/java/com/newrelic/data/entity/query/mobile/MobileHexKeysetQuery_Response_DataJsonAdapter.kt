/*
 * Reads and writes the Data level of the keyset reply, whose only property is actor, and passes
 * nested content to Moshi's adapter for Actor. fromJson tracks in bit 0 whether actor appeared and
 * chooses the direct or the cached reflective defaults constructor. toJson writes the actor name
 * for every value.
 */
package com.newrelic.data.entity.query.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileHexKeysetQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<`MobileHexKeysetQuery$Response`.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<`MobileHexKeysetQuery$Response`.Data.Actor?> =
      moshi.adapter(`MobileHexKeysetQuery$Response`.Data.Actor::class.java, emptySet(), "actor")

  /**
   * Set on the first object lacking actor and reused afterwards; a concurrent first read merely
   * repeats the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<`MobileHexKeysetQuery$Response`.Data>? = null

  /**
   * 56 = 21 prefix characters + 34 for the type name + 1 parenthesis, the exact length.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("MobileHexKeysetQuery.Response.Data").append(')')
    }

  override fun fromJson(reader: JsonReader): `MobileHexKeysetQuery$Response`.Data {
    var actor: `MobileHexKeysetQuery$Response`.Data.Actor? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // When actor is present, even as null, mask0 equals 0x1.inv() and no default is needed. An
    // empty object keeps -1 and takes the constructor below.
    if (mask0 == 0x1.inv()) {
      return `MobileHexKeysetQuery$Response`.Data(
        actor = actor
      )
    }
    // The parameter list is Actor, the Int mask and the marker type, matching the defaults
    // constructor for a class with one property.
    val localConstructor = this.constructorRef ?:
        `MobileHexKeysetQuery$Response`.Data::class.java.getDeclaredConstructor(
        `MobileHexKeysetQuery$Response`.Data.Actor::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    return localConstructor.newInstance(
        actor,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: `MobileHexKeysetQuery$Response`.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
