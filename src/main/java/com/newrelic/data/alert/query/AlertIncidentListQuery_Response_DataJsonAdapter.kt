/*
 * Reads and writes AlertIncidentListQuery.Response.Data, a JSON object with a single optional
 * "actor" key that is decoded by the adapter Moshi supplies for Data.Actor. fromJson tracks that
 * key with a one-bit mask. It uses the plain constructor when "actor" appeared, and a reflective
 * defaulting constructor, cached in constructorRef, when it did not.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentListQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertIncidentListQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<AlertIncidentListQuery.Response.Data.Actor?> =
      moshi.adapter(AlertIncidentListQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<AlertIncidentListQuery.Response.Data>? = null

  /**
   * 58 is the exact length of the result: 21 prefix characters, 36 characters of type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(
      58) {
      append("GeneratedJsonAdapter(").append("AlertIncidentListQuery.Response.Data").append(')')
          }

  override fun fromJson(reader: JsonReader): AlertIncidentListQuery.Response.Data {
    var actor: AlertIncidentListQuery.Response.Data.Actor? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // actor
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
    // With only one field, the all-seen value is 0xfffffffe, the same number used to clear bit 0.
    // An object without "actor", such as {}, leaves mask0 at -1 and goes to the reflective branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AlertIncidentListQuery.Response.Data(
          actor = actor
      )
    } else {
      val localConstructor: Constructor<AlertIncidentListQuery.Response.Data> = this.constructorRef
          ?:
          AlertIncidentListQuery.Response.Data::class.java.getDeclaredConstructor(AlertIncidentListQuery.Response.Data.Actor::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // In this branch mask0 is always -1, since bit 0 is the only bit ever cleared, so actor
      // receives its default value.
      return localConstructor.newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AlertIncidentListQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
