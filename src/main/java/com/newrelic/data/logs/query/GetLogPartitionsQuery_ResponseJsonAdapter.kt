/*
 * Reads and writes GetLogPartitionsQuery.Response by matching its two JSON keys and passing each
 * value to an adapter from the supplied Moshi. fromJson records in a bit mask which keys appeared.
 * When a key is missing, it builds the object through the constructor that fills in defaults, and
 * it caches that reflective lookup.
 */
package com.newrelic.data.logs.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetLogPartitionsQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLogPartitionsQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<GetLogPartitionsQuery.Response.Data?> =
      moshi.adapter(GetLogPartitionsQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<GetLogPartitionsQuery.Response>? = null

  public override fun fromJson(reader: JsonReader): GetLogPartitionsQuery.Response? {
    var data: GetLogPartitionsQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // All bits start set. Reading data clears bit 0 and reading errors clears bit 1, even when the
    // value is JSON null, and any bit still set tells the constructor to use that property's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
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
    // When both keys are present the mask is 0xfffffffc and the ordinary constructor is used. If
    // only data appears, the mask is 0xfffffffe, and the set bit 1 gives errors its null default.
    return if (mask0 == 0xfffffffc.toInt()) {
      GetLogPartitionsQuery.Response(
        data = data,
        errors = errors
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: GetLogPartitionsQuery.Response::class.java.getDeclaredConstructor(GetLogPartitionsQuery.Response.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
        data,
        errors,
        mask0,
        null
      )
    }
  }

  /**
   * Writes both names in a fixed order and leaves null values to the nested adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: GetLogPartitionsQuery.Response?): Unit {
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

  public override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(").append("GetLogPartitionsQuery.Response").append(')') }
}
