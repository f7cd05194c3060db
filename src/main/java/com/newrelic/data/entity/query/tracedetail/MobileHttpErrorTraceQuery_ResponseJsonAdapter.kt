/*
 * Reads and writes the top-level Response object key by key with a JsonReader, and hands the data
 * object and the errors list to adapters fetched from Moshi. fromJson records which keys it saw in
 * a bit mask. When both keys appeared it calls Response's regular constructor. Otherwise it uses
 * the Kotlin default-argument constructor, found by reflection and cached in constructorRef.
 * toJson writes data and then errors, always in that order.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.tracedetail.MobileHttpErrorTraceQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MobileHttpErrorTraceQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {
  /**
   * The position in this list is what selectName returns: 0 for data, 1 for errors, and -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Response.Data?> =
      moshi.adapter<Response.Data?>(Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter<List<QuabeDorError>?>(Types.newParameterizedType(List::class.java,
      QuabeDorError::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("MobileHttpErrorTraceQuery.Response").append(')') }

  override fun fromJson(reader: JsonReader): Response {
    var data: Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // Each bit cleared marks a field that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a key is repeated, the later value overwrites the earlier one, and its bit is
          // already clear.
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown keys are consumed, name and value, so extra fields in the reply do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seeing both keys clears bits 0 and 1, which gives 0xfffffffc. If only data appeared, mask0
    // is 0xfffffffe, bit 1 stays set, and the constructor below gives errors its default of null.
    if (mask0 == 0xfffffffc.toInt()) {
      return Response(
          data = data,
          errors = errors
      )
    }
    // Missing fields fall back to their defaults through the synthetic default constructor
    val localConstructor: Constructor<Response> = this.constructorRef
        ?: Response::class.java.getDeclaredConstructor(Response.Data::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The set bits in mask0 tell the synthetic constructor which arguments to replace with
    // defaults. The trailing null fills the marker parameter.
    return localConstructor.newInstance(data, errors, mask0, null)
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
