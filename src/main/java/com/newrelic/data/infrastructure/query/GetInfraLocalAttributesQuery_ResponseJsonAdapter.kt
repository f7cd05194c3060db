/*
 * Moshi adapter for GetInfraLocalAttributesQuery.Response, the top of the parsed tree, with
 * optional "data" and "errors" keys. Child values go to adapters obtained from the supplied Moshi,
 * and the errors adapter is keyed to List<Error>. fromJson tracks in a bit mask which keys
 * appeared and uses the plain constructor only when both did. Otherwise a cached reflective
 * constructor receives the mask and fills in the defaults. toJson writes both keys in fixed order.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.data.infrastructure.query.GetInfraLocalAttributesQuery.Response
import com.newrelic.data.infrastructure.query.GetInfraLocalAttributesQuery.Response.Data
import com.newrelic.data.infrastructure.query.GetInfraLocalAttributesQuery.Response.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class GetInfraLocalAttributesQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {

  /**
   * The order sets the indices: 0 is "data" and 1 is "errors", matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data","errors")
  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(
      Data::class.java,
      emptySet(),
      "data"
  )
  /**
   * Requested as the parameterized type List<Error> so that list elements are decoded through
   * Moshi's adapter for Error.
   */
  private val nullableListOfErrorAdapter: JsonAdapter<List<Error>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java,
      Error::class.java),
      emptySet(),
      "errors"
  )
  /**
   * The constructor is looked up once and then cached; volatile makes the write visible to other
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<Response>? = null

  override fun fromJson(reader: JsonReader): Response {
    var data: Data? = null
    var errors: List<Error>? = null
    // Each cleared bit marks a parameter that was read and must not take its default value
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          // Clears bit 1; with bit 0 also cleared, the mask goes -1 → -2 → -4.
          mask = mask and 0x00000002.inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()
    // -4 means both keys were read. Example: if only "data" is present, the mask stays -2 with bit
    // 1 still set, so the synthetic constructor uses the default null for errors.
    if (mask == -4) {
      return Response(data = data, errors = errors)
    } else {
      // Fall back to the synthetic constructor that fills in the default values
      val localConstructor: java.lang.reflect.Constructor<Response>? = this.constructorRef
          ?: Response::class.java.getDeclaredConstructor(Data::class.java,
              List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and the mask selects which arguments get
      // defaults.
      return localConstructor!!.newInstance(data, errors, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      // A null top-level value is rejected here; wrapping the adapter with nullSafe() is needed to
      // write one.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
    append("GeneratedJsonAdapter(").append("GetInfraLocalAttributesQuery.Response").append(')')
  }
}
