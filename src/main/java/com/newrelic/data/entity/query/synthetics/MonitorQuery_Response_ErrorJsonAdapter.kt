/*
 * Reads and writes the Error entry of a MonitorQuery response with Moshi; its only property is
 * message, a nullable string. fromJson clears bit 0 of mask0 when message appears. It then uses
 * the plain constructor when that bit is cleared, and the cached defaults constructor when message
 * was absent. toJson always writes the message name.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorQuery.Response.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class MonitorQuery_Response_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Error>() {
  public override fun fromJson(reader: JsonReader): Error {
    var message: String? = null
    // A set bit marks a field missing from the JSON, so the defaults constructor fills it in
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          // Clearing the bit even for a JSON null means the object receives null instead of the
          // default message.
          mask0 = (mask0 and 0xfffffffe.toInt())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {
        }
      }
    }
    reader.endObject()

    // -2 means every bit except bit 0 is still set, so message was present.
    if (mask0 == -2) {
      return Error(
          message = message,
          )
    } else {
      @Suppress("DEPRECATION", "UNCHECKED_CAST")
      val localConstructor: Constructor<Error> = this.constructorRef ?:
          Error::class.java.getDeclaredConstructor(
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Every lookup returns the same constructor, so it does not matter which thread stores
            // it first.
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          message,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null Error; writing JSON null for a missing error requires the nullSafe wrapper
   * named in the message.
   */
  public override fun toJson(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * 49 is the exact length: 21 prefix characters, 27 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MonitorQuery.Response.Error").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<Error>? = null
}
