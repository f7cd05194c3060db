/*
 * Reads and writes FieldSuggestionsQuery.Response with Moshi's streaming JsonReader and
 * JsonWriter, passing the data object and the errors list to adapters obtained from the supplied
 * Moshi. fromJson records in a bit mask which of the two keys appeared and picks a constructor
 * from it, while toJson always writes both keys.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.errors_inbox.FieldSuggestionsQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FieldSuggestionsQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {
  /**
   * The indices 0 and 1 that selectName returns in fromJson follow the order of these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Response.Data?> = moshi.adapter(Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("FieldSuggestionsQuery.Response").append(')')
  }

  override fun fromJson(reader: JsonReader): Response {
    var data: Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // Each bit starts set and is cleared once its key is read: bit 0 for data, bit 1 for errors.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        -1 -> {
          // Unknown keys are skipped whole, name and value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both keys were present: -1 with bits 0 and 1 cleared is 0xfffffffc,
    // so the plain constructor is enough.
    if (mask0 == 0xfffffffc.toInt()) {
      return Response(
        data,
        errors
      )
    } else {
      // Otherwise Kotlin's default-arguments constructor is looked up once and cached; fields
      // whose mask bit is still set get their declared defaults. Example: JSON with only data
      // leaves mask 0xfffffffe, so errors takes its default.
      val localConstructor: Constructor<Response> = constructorRef ?:
          Response::class.java.getDeclaredConstructor(Response.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      return localConstructor.newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value_`: Response?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are written even when their values are null.
    writer.name("data")
    nullableDataAdapter.toJson(writer, `value_`.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, `value_`.errors)
    writer.endObject()
  }
}
