/*
 * Converts MobileHexInstanceStackQuery.Response to and from a five-key JSON object, passing each
 * value to a nested adapter that Moshi supplies once, at construction. fromJson matches names
 * against a prebuilt options table and records in a bitmask which keys it saw. When every key was
 * seen, it calls the primary constructor. Otherwise it calls a reflective defaults constructor
 * that is cached in constructorRef. toJson writes the five keys in a fixed order.
 */
package com.newrelic.data.entity.query.mobile

import com.newrelic.data.entity.query.mobile.MobileHexInstanceStackQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileHexInstanceStackQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {
  /**
   * The option indexes 0 to 4 follow this order and select the branches of the when in fromJson,
   * so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("handled_exception_fingerprint",
      "handled_exception_uuid", "reason", "responseCode", "thread_data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "handled_exception_fingerprint")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "responseCode")

  /**
   * The type is built as List<ThreadData>, so each element is decoded by ThreadData's own adapter.
   */
  private val nullableListOfThreadDataAdapter: JsonAdapter<List<Response.ThreadData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Response.ThreadData::class.java),
      emptySet(), "thread_data")

  /**
   * Volatile lets a constructor that one thread looked up be seen by other threads. If two calls
   * race, the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun fromJson(reader: JsonReader): Response {
    var handledExceptionFingerprint: String? = null
    var handledExceptionUuid: String? = null
    var reason: String? = null
    var responseCode: Int? = null
    var threadData: List<Response.ThreadData>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          handledExceptionFingerprint = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, because the key still counts as
          // present.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          handledExceptionUuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          reason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          responseCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          threadData = nullableListOfThreadDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped whole, nested objects and arrays included, so the loop resumes at
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all five low bits turns -1 into -32, and that means every key appeared. For
    // example, if only reason is missing, bit 2 stays set, mask0 is -28, and decoding falls
    // through to the defaults constructor.
    if (mask0 == -32) {
      return Response(
          handledExceptionFingerprint,
          handledExceptionUuid,
          reason,
          responseCode,
          threadData
      )
    }
    // Missing properties are filled in through the synthetic defaults constructor.
    val localConstructor: Constructor<Response> = this.constructorRef
        ?: Response::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The set bits of mask0 tell the synthetic constructor which arguments to replace with their
    // declared defaults. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        handledExceptionFingerprint,
        handledExceptionUuid,
        reason,
        responseCode,
        threadData,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      // A null response is never written here. Callers that need one must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same fixed order as the options table, whether or not their values
    // are null.
    writer.name("handled_exception_fingerprint")
    nullableStringAdapter.toJson(writer, value_.handled_exception_fingerprint)
    writer.name("handled_exception_uuid")
    nullableStringAdapter.toJson(writer, value_.handled_exception_uuid)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("thread_data")
    nullableListOfThreadDataAdapter.toJson(writer, value_.thread_data)
    writer.endObject()
  }

  /**
   * The capacity of 58 equals the length of the fixed label.
   */
  override fun toString(): String =
      buildString(58) { append("GeneratedJsonAdapter(MobileHexInstanceStackQuery.Response)") }
}
