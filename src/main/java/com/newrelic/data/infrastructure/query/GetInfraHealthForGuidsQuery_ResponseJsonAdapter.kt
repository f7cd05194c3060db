/*
 * Reads and writes Response as a JSON object with "data" and "errors" keys, delegating each value
 * to an adapter obtained from the given Moshi. fromJson records in a bit mask which keys it saw.
 * When both are present it calls the constructor directly; otherwise it uses the synthetic
 * defaults constructor, found by reflection and cached in constructorRef. toJson writes both names
 * every time.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.data.infrastructure.query.GetInfraHealthForGuidsQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetInfraHealthForGuidsQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {
  /**
   * Index order matters: selectName returns 0 for "data" and 1 for "errors", matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Response.Data?> =
      moshi.adapter(Response.Data::class.java, emptySet(), "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<Response.Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Response.Error::class.java),
      emptySet(), "errors")

  /**
   * Volatile so a constructor cached by one thread is visible to others; two threads may both look
   * it up, and either result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun fromJson(reader: JsonReader): Response {
    var data: Response.Data? = null
    var errors: List<Response.Error>? = null
    // Starts as all ones; reading "data" clears bit 0 and reading "errors" clears bit 1. With both
    // keys present the mask is 0xfffffffc; with only "data" it is 0xfffffffe, which takes the
    // reflective path.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Response(
          data = data,
          errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Response> = this.constructorRef ?:
          Response::class.java.getDeclaredConstructor(Response.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which parameters to fill from their declared
      // defaults; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    // A null Response cannot be written directly; the message points to nullSafe for that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // Null data or errors are still handed to the child adapters, each after its name has been
    // written.
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("GetInfraHealthForGuidsQuery.Response").append(')')
          }
}
