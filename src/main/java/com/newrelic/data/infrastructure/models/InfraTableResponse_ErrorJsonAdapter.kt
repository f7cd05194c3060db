/*
 * Reads and writes InfraTableResponse.Error as a JSON object with one optional "message" field
 * through Moshi. fromJson tracks in a bit mask whether "message" appeared. If it did, the plain
 * constructor is used. If it did not, a reflective constructor that takes the mask is used
 * instead; it is cached after the first lookup, and the class's own default applies.
 */
package com.newrelic.data.infrastructure.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfraTableResponse_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfraTableResponse.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<InfraTableResponse.Error>? = null

  override fun fromJson(reader: JsonReader): InfraTableResponse.Error {
    var message: String? = null
    // Every bit starts set, meaning "use the default"; reading a field clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for a JSON null, so an explicit null is passed through instead
          // of the default: -1 and 0xfffffffe gives -2.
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
    // For {"message":"x"} the mask is -2 and this branch runs; for {} it stays -1 and the
    // reflective branch runs.
    return if (mask0 == -2) {
      InfraTableResponse.Error(
        message = message
      )
    } else {
      // Because the field is @Volatile, other threads see the cached constructor; two threads
      // racing here just look it up twice.
      val localConstructor = constructorRef ?: InfraTableResponse.Error::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InfraTableResponse.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InfraTableResponse.Error").append(')')
    }
}
