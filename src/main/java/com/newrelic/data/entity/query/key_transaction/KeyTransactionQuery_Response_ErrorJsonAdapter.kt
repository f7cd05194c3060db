/*
 * Reads and writes Error objects whose single field is an optional "message" string. fromJson
 * skips unknown names and tracks through mask0 whether "message" appeared, using the direct
 * constructor when it did. Otherwise it looks up the defaults constructor once, caches it and
 * passes the mask so message takes its default.
 */
package com.newrelic.data.entity.query.key_transaction

import com.newrelic.data.entity.query.key_transaction.KeyTransactionQuery.Response.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KeyTransactionQuery_Response_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<Error>? = null

  override fun fromJson(reader: JsonReader): Error {
    var message: String? = null
    // Starts with all bits set. Reading "message" clears bit 0, giving 0xfffffffe, while an empty
    // object {} leaves the value at -1.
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
    if (mask0 == 0xfffffffe.toInt()) {
      return Error(
          message = message
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Error> = this.constructorRef ?:
          Error::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          message,
          mask0,
          null
      )
    }
  }

  /**
   * A null Error is rejected here, so a caller that needs nulls wraps this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("KeyTransactionQuery.Response.Error").append(')')
  }
}
