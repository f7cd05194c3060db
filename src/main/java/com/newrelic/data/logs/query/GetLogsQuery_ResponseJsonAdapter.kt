/*
 * Moshi adapter for GetLogsQuery.Response that reads the "data" and "errors" keys and skips all
 * others. It records which keys were seen in a bit mask: when both appear, the normal constructor
 * is called; otherwise the synthetic defaults constructor is called reflectively and cached in
 * constructorRef. toJson writes both keys in a fixed order.
 */
package com.newrelic.data.logs.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.logs.query.GetLogsQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetLogsQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLogsQuery.Response>() {
  /**
   * The order of the names fixes the indices 0 and 1 returned by selectName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  private val nullableListOfNullableQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  /**
   * Volatile so a constructor looked up on one thread is seen by others; concurrent first calls
   * only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetLogsQuery.Response>? = null

  override fun fromJson(reader: JsonReader): GetLogsQuery.Response {
    var data: Data? = null
    var errors: List<QuabeDorError?>? = null
    // Starts all ones; clearing bit 0 marks data as read and bit 1 marks errors as read, and a set
    // bit tells the defaults constructor to use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // data
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // errors
          errors = nullableListOfNullableQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared; with only "data" present the mask is 0xfffffffe
    // and the reflective path supplies null for errors.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetLogsQuery.Response(
          data = data,
          errors = errors as List<QuabeDorError>?
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<GetLogsQuery.Response> = this.constructorRef ?:
          GetLogsQuery.Response::class.java.getDeclaredConstructor(
          Data::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter of the synthetic constructor.
      return localConstructor.newInstance(data,
          errors,
          mask0,
          null)
    }
  }

  /**
   * Only non-null values are accepted; nullable use needs the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: GetLogsQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfNullableQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  /**
   * 43 is only the initial capacity of the builder.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetLogsQuery.Response").append(')')
  }
}
