/*
 * Converts a response error, which holds only a message, between JSON and the Error class, using
 * the same presence-mask scheme with a single bit.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetInfraFilteredEntitiesQuery_Response_ErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraFilteredEntitiesQuery.Response.Error>() {

  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<GetInfraFilteredEntitiesQuery.Response.Error>? = null

  override fun fromJson(reader: JsonReader): GetInfraFilteredEntitiesQuery.Response.Error {
    var result0: String? = null
    // Reading message assigns 0xfffffffe outright rather than clearing a bit; with one field the
    // result is the same as clearing bit 0.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableStringAdapter.fromJson(reader)
          mask = 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means message was present, even as JSON null, so the primary constructor is used.
    // An object without message keeps mask -1 and goes to the cached default-arguments
    // constructor, so message gets its declared default.
    return if (mask == 0xfffffffe.toInt()) {
      GetInfraFilteredEntitiesQuery.Response.Error(result0)
    } else {
      val localConstructor: Constructor<GetInfraFilteredEntitiesQuery.Response.Error> =
          this.constructorRef ?:
              GetInfraFilteredEntitiesQuery.Response.Error::class.java.getDeclaredConstructor(String::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(result0, mask, null)
    }
  }

  /**
   * Throws on a null Error; otherwise writes an object with the single message key.
   */
  override fun toJson(writer: JsonWriter, value_: GetInfraFilteredEntitiesQuery.Response.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetInfraFilteredEntitiesQuery.Response.Error)"
}
