/*
 * Converts Response.Error values to and from JSON objects that carry a message field. Parsing
 * follows the mask scheme of the other adapters: reading message clears bit 0. An untouched mask
 * means message was absent, and the cached reflective constructor then supplies its default.
 * toJson writes only the message name and its value, and it rejects a null Error instead of
 * writing JSON null.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class GetInfraSuggestedFiltersQuery_Response_ErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraSuggestedFiltersQuery.Response.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  /**
   * Typed as String? so that a message read from JSON may itself be null.
   */
  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Set lazily on the first parse that lacks message, then reused by every later call on this
   * adapter.
   */
  @Volatile
  private var constructorRef: Constructor<GetInfraSuggestedFiltersQuery.Response.Error>? = null

  override fun toString(): String =
      StringTable.getString(66, "GeneratedJsonAdapter" + "(" + "GetInfraSuggestedFiltersQuery.Response.Error" + ")")

  override fun fromJson(reader: JsonReader): GetInfraSuggestedFiltersQuery.Response.Error {
    var message: String? = null
    // Bit cleared for each property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = messageAdapter.fromJson(reader)
          // Any other field in the error object falls into the -1 branch below and is discarded,
          // so only message is kept.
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
    // Reached whenever message appeared, including as JSON null; the regular constructor then gets
    // that value as it is.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraSuggestedFiltersQuery.Response.Error(
          message = message
      )
    }
    // Absent properties take their default values through the synthetic constructor.
    val localConstructor: Constructor<GetInfraSuggestedFiltersQuery.Response.Error> =
        this.constructorRef ?: GetInfraSuggestedFiltersQuery.Response.Error::class.java
            .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Here mask0 is still -1, so every parameter, message included, is replaced by its declared
    // default rather than the null passed in.
    return localConstructor.newInstance(message, mask0, null)
  }

  override
      fun toJson(writer: JsonWriter, `value`: GetInfraSuggestedFiltersQuery.Response.Error?) {
    // A null Error throws here instead of writing JSON null; callers that want null output must
    // wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
