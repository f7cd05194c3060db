/*
 * Maps the top-level response of ZennoNoQuery, a JSON object with data and errors keys, to
 * ZennoNoQuery.Response and back. Each key has its own nested adapter from the Moshi instance:
 * data goes to the Data adapter, and errors goes to a List<QuabeDorError> adapter. That list
 * adapter is built with Types.newParameterizedType because a raw List class carries no element
 * type. fromJson keeps one bit per key in mask0 and calls the constructor directly only when both
 * keys were seen; otherwise it uses the cached default-argument constructor.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ZennoNoQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZennoNoQuery.Response>() {
  /**
   * selectName returns the position in this list, so this order fixes which when branch handles
   * data (0) and which handles errors (1).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<ZennoNoQuery.Response.Data?> =
      moshi.adapter(ZennoNoQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<ZennoNoQuery.Response>? = null

  public override fun fromJson(reader: JsonReader): ZennoNoQuery.Response {
    var data: ZennoNoQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // Each cleared bit marks a parameter read from the JSON.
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
    // Both bits cleared leaves 0xfffffffc. A body with only errors leaves 0xfffffffd, with bit 0
    // still set, so data takes its default through the branch below.
    if (mask0 == 0xfffffffc.toInt()) {
      return ZennoNoQuery.Response(
          data = data,
          errors = errors
      )
    } else {
      // Missing parameters take their defaults through the synthetic constructor.
      val localConstructor: Constructor<ZennoNoQuery.Response> = this.constructorRef
          ?: ZennoNoQuery.Response::class.java.getDeclaredConstructor(
          ZennoNoQuery.Response.Data::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the order the lookup declared: data, errors, the mask, then null for the
      // marker.
      return localConstructor.newInstance(data, errors, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: ZennoNoQuery.Response?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ZennoNoQuery.Response").append(')')
    }
}
