/*
 * Converts the top-level ServiceLevelQuery response to and from a JSON object with Moshi. data and
 * errors are both optional and nullable, and bits 0 and 1 of a mask record which of them were
 * read. When both were read, the constructor is called directly. Otherwise the cached reflective
 * defaults constructor fills in the missing fields. Nested Data and Error objects are handled by
 * adapters obtained from the same Moshi instance.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "errors")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  /**
   * The parameterized List<Error> type lets Moshi build a list adapter that delegates each element
   * to the Error adapter.
   */
  private val nullableListOfErrorAdapter: JsonAdapter<List<Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Error::class.java), emptySet(),
      "errors")

  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(ServiceLevelQuery.Response)")
  }

  override fun fromJson(reader: JsonReader): Response {
    var data: Data? = null
    var errors: List<Error>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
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
    // 0xfffffffc has bits 0 and 1 cleared. For example, a body with only "data" leaves 0xfffffffe,
    // so errors takes its default through the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Response(
        data = data,
        errors = errors
      )
    }
    // The lookup uses the raw List class, because generic type arguments are erased in the
    // constructor's signature.
    val localConstructor: Constructor<Response> = this.constructorRef ?:
        Response::class.java.getDeclaredConstructor(Data::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
      data,
      errors,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
