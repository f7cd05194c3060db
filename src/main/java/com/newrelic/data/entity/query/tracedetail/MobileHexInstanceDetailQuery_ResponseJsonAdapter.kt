/*
 * Reads and writes the outer Response object, passing the "data" value to the Data adapter and the
 * "errors" value to a list-of-QuabeDorError adapter obtained from the same Moshi. Reading records
 * in a bit mask which of the two keys appeared, and that mask picks between the plain constructor
 * and a reflective one that fills in defaults. The reflective constructor is looked up once and
 * then cached.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.tracedetail.MobileHexInstanceDetailQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileHexInstanceDetailQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Response.Data?> =
      moshi.adapter(Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter:
      JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      QuabeDorError::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("MobileHexInstanceDetailQuery.Response").append(')') }

  override fun fromJson(reader: JsonReader): Response {
    // Starts with every bit set; each key found clears its own bit, so a bit still set means that
    // property was absent and takes its default.
    var mask0 = -1
    var data: Response.Data? = null
    var errors_: List<QuabeDorError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors_ = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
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
    // Both keys present gives 0xfffffffc. With only "data" present the mask is 0xfffffffe, so bit
    // 1 is still set and the constructor below defaults errors to null. A key given as JSON null
    // still counts as present.
    return if (mask0 == 0xfffffffc.toInt()) {
      Response(
        data = data,
        errors = errors_
      )
    } else {
      // Concurrent first calls may each look the constructor up; they find the same constructor,
      // so whichever one is stored serves later calls.
      val localConstructor: Constructor<Response> = this.constructorRef ?:
          Response::class.java.getDeclaredConstructor(Response.Data::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        data,
        errors_,
        mask0,
        null
      )
    }
  }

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
}
