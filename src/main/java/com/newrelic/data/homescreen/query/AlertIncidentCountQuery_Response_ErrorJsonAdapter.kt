/*
 * Reads and writes AlertIncidentCountQuery.Response.Error as a JSON object with one optional
 * "message" string, delegating the string itself to Moshi's nullable String adapter. fromJson
 * records in a bitmask whether "message" appeared, then builds the object either through the
 * normal constructor or, when the field was absent, through a reflectively found defaults
 * constructor cached in constructorRef.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentCountQuery_Response_ErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AlertIncidentCountQuery.Response.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<AlertIncidentCountQuery.Response.Error>? = null

  override fun fromJson(reader: JsonReader): AlertIncidentCountQuery.Response.Error {
    var message: String? = null
    // Starts with every bit set; bit 0 is cleared once "message" is read, so a fully populated
    // object leaves 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both name and value must be skipped so the reader lands on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field was present, so no defaults are needed and reflection is avoided.
    if (mask0 == 0xfffffffe.toInt()) {
       return AlertIncidentCountQuery.Response.Error(
        message = message
      )
    } else {
      // The lookup is cached in a volatile field; concurrent first calls may each look it up,
      // which only repeats work.
      val localConstructorRef = this.constructorRef
      val constructor: Constructor<AlertIncidentCountQuery.Response.Error>
      if (localConstructorRef == null) {
        constructor =
            AlertIncidentCountQuery.Response.Error::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      } else {
        constructor = localConstructorRef
      }
      // Set bits in the mask tell the constructor which parameters to default; the trailing null
      // fills the marker parameter.
      return constructor.newInstance(
      message,
      mask0,
      null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AlertIncidentCountQuery.Response.Error?) {
    if (value_ == null) {
      // Nulls are rejected here rather than written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("AlertIncidentCountQuery.Response.Error").append(')') }
}
