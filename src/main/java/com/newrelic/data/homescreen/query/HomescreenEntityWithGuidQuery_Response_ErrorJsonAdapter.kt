/*
 * Converts a query Response.Error to and from a JSON object with Moshi. Its single optional field,
 * message, is tracked by bit 0 of a mask. If message was present, the constructor is called
 * directly. If it was absent, the cached reflective defaults constructor is used so the class
 * default applies.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.data.homescreen.query.HomescreenEntityWithGuidQuery.Response.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HomescreenEntityWithGuidQuery_Response_ErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<Error>? = null

  override fun toString(): String = buildString(66) {
    append("GeneratedJsonAdapter(HomescreenEntityWithGuidQuery.Response.Error)")
  }

  override fun fromJson(reader: JsonReader): Error {
    var message: String? = null
    // mask0 starts as all ones, and clearing bit 0 records that "message" was read, even if its
    // value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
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
    // An empty object such as {} leaves the mask at -1, so it falls through to the reflective path
    // with message defaulted.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Error(
        message = message
      )
    }
    // The parameter types must match the synthetic constructor exactly: String, the int mask and
    // the marker class.
    val localConstructor: Constructor<Error> = this.constructorRef ?:
        Error::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      message,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
