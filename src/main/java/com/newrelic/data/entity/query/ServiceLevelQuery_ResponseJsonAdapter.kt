/*
 * Converts ServiceLevelQuery.Response to and from a JSON object with "data" and "errors", using
 * nested adapters fetched from Moshi at construction. fromJson keeps a bit mask in which a cleared
 * bit means that field appeared in the input. When both fields were read, the plain constructor is
 * called. Otherwise the Kotlin synthetic defaults constructor gets the mask, so that absent fields
 * take their declared defaults. That constructor is looked up once and cached.
 */
package com.newrelic.data.entity.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ServiceLevelQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceLevelQuery.Response>() {
  /**
   * selectName returns 0 for data, 1 for errors and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<ServiceLevelQuery.Response.Data?> =
      moshi.adapter(ServiceLevelQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter:
      JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      QuabeDorError::class.java), emptySet(), "errors")

  override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response {
    var data: ServiceLevelQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // Starts with all bits set: bit 0 stands for data and bit 1 for errors.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          // Clears bit 0, so -1 becomes 0xfffffffe.
          mask0 = (mask0 and 0xfffffffe.toInt())
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          // Clears bit 1. Once both fields are read, the mask is 0xfffffffc.
          mask0 = (mask0 and 0xfffffffd.toInt())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body with only "data" leaves the mask at 0xfffffffe, which fails this test,
    // so errors gets its default through the reflective path.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ServiceLevelQuery.Response(
          data = data,
          errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<ServiceLevelQuery.Response> = this.constructorRef ?:
          ServiceLevelQuery.Response::class.java.getDeclaredConstructor(
          ServiceLevelQuery.Response.Data::class.java,
          List::class.java,
          Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // trailing null fills its marker parameter.
      localConstructor.newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  /**
   * The field is volatile so that a constructor cached by one thread is seen by others. A race
   * only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response>? = null

  override fun toJson(writer: JsonWriter, value: ServiceLevelQuery.Response?) {
    // The fields may be null, but a null Response itself is rejected unless this adapter is
    // wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written in the same fixed order each time, whatever their values.
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response").append(')') }
}
