/*
 * Converts a response Error, which carries only an optional message, between JSON and its Kotlin
 * class. fromJson uses a one-bit mask to note whether "message" was present. It calls the primary
 * constructor when the key was there, and otherwise a reflectively found constructor that applies
 * the declared default. That constructor is looked up once and kept in a volatile field, and
 * toJson rejects a null Error before writing the "message" key.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MonitorRecentChecksQuery_Response_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorRecentChecksQuery.Response.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<MonitorRecentChecksQuery.Response.Error>? = null

  /**
   * 61 = 21 prefix characters + 39 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("MonitorRecentChecksQuery.Response.Error").append(')')
  }

  public override fun fromJson(reader: JsonReader): MonitorRecentChecksQuery.Response.Error {
    var message: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means "message" was read, even as JSON null; an object without the key keeps -1.
    return if (mask0 == -2) {
      MonitorRecentChecksQuery.Response.Error(
        message = message
      )
    } else {
      val localConstructor: Constructor<MonitorRecentChecksQuery.Response.Error> =
          this.constructorRef ?:
          MonitorRecentChecksQuery.Response.Error::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          message,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: MonitorRecentChecksQuery.Response.Error?) {
    if (value_ == null) {
      // Nullable values must go through nullSafe(), which handles null before this method is
      // reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
