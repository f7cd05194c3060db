/*
 * Turns JSON objects with a "message" key into ErrorMessage and back, reading the value through
 * Moshi's nullable String adapter. As fromJson reads keys, it clears a mask bit when "message"
 * appears. With "message" present it calls the constructor directly. With it missing it uses a
 * reflective constructor, looked up once and stored in constructorRef, so ErrorMessage's default
 * for message applies. toJson writes "message" alone.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.newrelic.data.entity.query.EntityTracesListQuery.Response.ErrorMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
   "DEPRECATION",
   "UNCHECKED_CAST",
   "KotlinRedundantDiagnosticSuppress",
)
public class EntityTracesListQuery_Response_ErrorMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<ErrorMessage>() {
  /**
   * "message" is index 0; other names hit the -1 branch and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  /**
   * Filled on first use and reused; volatile publishes the stored constructor to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ErrorMessage>? = null

  override fun fromJson(reader: JsonReader): ErrorMessage {
    var message: String? = null
    // Bit 0 stands for message. A JSON null still clears it, so "message": null gives null, not
    // the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped whole, including objects or arrays, before the next key is read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With "message" read, the mask is 0xfffffffe and the direct constructor runs; with {} it
    // stays -1 and the defaults constructor receives -1.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ErrorMessage(
        message = message
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ErrorMessage> = this.constructorRef ?:
          ErrorMessage::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The order matches the looked-up parameters: the message string, the default mask, then
      // null for the marker.
      return localConstructor.newInstance(
        message,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorMessage?) {
    // Null input throws; nullable call sites must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = StringTable.withCapacity(65, "GeneratedJsonAdapter(EntityTracesListQuery.Response.ErrorMessage)")
}
