/*
 * Reads and writes an error object with one nullable "message" field through Moshi. fromJson
 * tracks in a one-bit mask whether "message" appeared, then picks the plain constructor or the
 * default-filling reflective one. toJson writes the object back with the "message" key.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserWithTokenQuery_Response_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserWithTokenQuery.Response.Error>() {
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("GetUserWithTokenQuery.Response.Error").append(')') }

  /**
   * selectName returns 0 for "message" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<GetUserWithTokenQuery.Response.Error>? = null

  public override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.Response.Error {
    var message: String? = null
    // Bit 0 is cleared when "message" is read, and a JSON null still clears it.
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
    // The mask equals 0xfffffffe only if "message" was present. An empty object leaves it at -1
    // and takes the else branch, so message gets its declared default.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetUserWithTokenQuery.Response.Error(
          message = message
      )
    } else {
      // Cached across calls. The int parameter receives the mask, whose set bits select defaults,
      // and the trailing null fills the marker parameter.
      val localConstructor: Constructor<GetUserWithTokenQuery.Response.Error> =
          this.constructorRef ?: GetUserWithTokenQuery.Response.Error::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          message,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetUserWithTokenQuery.Response.Error?) {
    // Only non-null Error objects are written; nullable values need a nullSafe wrapper.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
