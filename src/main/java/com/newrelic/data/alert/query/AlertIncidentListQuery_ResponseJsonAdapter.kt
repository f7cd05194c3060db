/*
 * Reads and writes AlertIncidentListQuery.Response, a JSON object with optional "data" and
 * "errors" keys. The "data" value is handed to the adapter Moshi supplies for Response.Data, and
 * "errors" to one for a list of QuabeDorError, so decoding recurses into those types. A mask
 * records which keys appeared. With both keys present the plain constructor runs; otherwise a
 * cached reflective constructor fills in defaults for the absent ones.
 */
package com.newrelic.data.alert.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentListQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertIncidentListQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<AlertIncidentListQuery.Response.Data?> =
      moshi.adapter(AlertIncidentListQuery.Response.Data::class.java, emptySet(), "data")

  /**
   * Built from a parameterized List type so that Moshi resolves a list adapter whose element
   * adapter handles QuabeDorError.
   */
  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<AlertIncidentListQuery.Response>? = null

  override fun toString(): String = buildString(
      53) {
      append("GeneratedJsonAdapter(").append("AlertIncidentListQuery.Response").append(')') }

  override fun fromJson(reader: JsonReader): AlertIncidentListQuery.Response {
    var data: AlertIncidentListQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // data
          data = nullableDataAdapter.fromJson(reader)
          // Clearing bit 0 marks "data" as given, even when its value is JSON null; a response
          // with only "errors" leaves bit 0 set, so data takes its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // errors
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
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AlertIncidentListQuery.Response(
          data = data,
          errors = errors
      )
    } else {
      // The parameter order here (Data, List, int mask, marker) must match the argument order
      // passed to newInstance below.
      val localConstructor: Constructor<AlertIncidentListQuery.Response> = this.constructorRef ?:
          AlertIncidentListQuery.Response::class.java.getDeclaredConstructor(AlertIncidentListQuery.Response.Data::class.java,
          MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are written every time, and a null data or errors value goes through its adapter
   * like any other value.
   */
  override fun toJson(writer: JsonWriter, value_: AlertIncidentListQuery.Response?) {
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
