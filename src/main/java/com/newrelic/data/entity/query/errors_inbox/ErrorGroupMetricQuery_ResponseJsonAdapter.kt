/*
 * Moshi adapter that reads and writes ErrorGroupMetricQuery.Response through delegate adapters for
 * its "data" and "errors" keys. fromJson records which keys appeared in a bitmask. When both keys
 * are present, it calls the primary constructor. When either is missing, it calls the Kotlin
 * default-argument constructor, found by reflection and cached, so missing parameters take their
 * declared defaults.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupMetricQuery.Response
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupMetricQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorGroupMetricQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {
  /**
   * The order here fixes the indices selectName returns: 0 for data and 1 for errors, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter<Data?>(Data::class.java,
      emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter<List<QuabeDorError>?>(Types.newParameterizedType(List::class.java,
      QuabeDorError::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun fromJson(reader: JsonReader): Response {
    var result0: Data? = null
    var result1: List<QuabeDorError>? = null
    // All bits start set, and each key read clears its bit. For example, if only "data" appears,
    // the mask ends as 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          result1 = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and (0x2).inv()
        }
        -1 -> {
          // Unknown keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means bits 0 and 1 were both cleared, so both keys were present.
    return if (mask0 == 0xfffffffc.toInt()) {
      Response(
        data = result0,
        errors = result1
      )
    } else {
      val localConstructor = constructorRef ?:
          Response::class.java.getDeclaredConstructor(Data::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
          it }
      // The mask tells the default-argument constructor which parameters to fill with defaults.
      // The trailing null fills the marker parameter.
      localConstructor.newInstance(result0, result1, mask0, null)
    }
  }

  /**
   * Both names are always written, even when the value is null. JsonWriter drops null entries
   * unless serializeNulls is enabled.
   */
  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ErrorGroupMetricQuery.Response").append(')') }
}
