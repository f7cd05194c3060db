/*
 * Converts the error message object of the transaction-pill query response, a single text
 * "message", to and from JSON with Moshi. Reading hands the value to a String adapter and notes in
 * a one-bit mask whether the key was seen. A full mask allows the primary constructor, while a
 * missing key routes through the reflective defaults constructor cached in constructorRef. Writing
 * always names "message" and passes its value to the same String adapter.
 */
package com.newrelic.data.entity.query.apm

import StringLookup.StringTable
import com.newrelic.data.entity.query.apm.ApmTransactionPillListQuery.Response.ErrorMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmTransactionPillListQuery_Response_ErrorMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmTransactionPillListQuery.Response.ErrorMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")


  private val nullableStringAdapter: JsonAdapter<String?>

  @Volatile
  private var constructorRef: Constructor<ErrorMessage>? = null

  init {

    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "message")

  }

  override fun toString(): String = StringTable.buildString(71,
      "GeneratedJsonAdapter(ApmTransactionPillListQuery.Response.ErrorMessage)")

  override fun fromJson(reader: JsonReader): ApmTransactionPillListQuery.Response.ErrorMessage {
    var message: String? = null
    // The mask is -1 before the loop and -2 after "message" is read, whatever its value.
    var i: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          i = i and 0x0001.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    if (i == -2) {
      return ApmTransactionPillListQuery.Response.ErrorMessage(
          message = message
      )
    } else {
      // Reached only when "message" was absent; the constructor is looked up once and then reused
      // from constructorRef.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          ErrorMessage::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
        /* message = */ message,
        /* mask0 = */ i,
        /* DefaultConstructorMarker = */ null
        )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: ApmTransactionPillListQuery.Response.ErrorMessage?) {
    // A null value is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
