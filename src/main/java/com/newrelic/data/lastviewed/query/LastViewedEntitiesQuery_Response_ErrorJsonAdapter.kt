/*
 * Converts LastViewedEntitiesQuery.Response.Error to and from a JSON object with one known key,
 * "message", read and written as a nullable string through Moshi's String adapter. Reading records
 * whether "message" was present in a bit mask, and the mask selects the plain constructor or the
 * default-argument constructor.
 */
package com.newrelic.data.lastviewed.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LastViewedEntitiesQuery_Response_ErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LastViewedEntitiesQuery.Response.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<LastViewedEntitiesQuery.Response.Error>? = null

  /**
   * 60 = 21 for "GeneratedJsonAdapter(" + 38 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("LastViewedEntitiesQuery.Response.Error").append(')') }

  override fun fromJson(reader: JsonReader): LastViewedEntitiesQuery.Response.Error {
    var message: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A message of JSON null becomes a Kotlin null and still counts as present.
          message = nullableStringAdapter.fromJson(reader)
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
      return LastViewedEntitiesQuery.Response.Error(
        message = message,
      )
    } else {
      // The parameter type is written as java.lang.String because that is the JVM type
      // getDeclaredConstructor must match.
      val localConstructorRef = this.constructorRef ?: LastViewedEntitiesQuery.Response.Error::class.java.getDeclaredConstructor(java.lang.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructorRef.newInstance(
          message,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LastViewedEntitiesQuery.Response.Error?) {
    // Null input throws NullPointerException rather than writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
