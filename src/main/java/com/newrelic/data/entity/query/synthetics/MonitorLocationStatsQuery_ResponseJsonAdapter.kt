/*
 * Reads and writes the top-level response object, which holds an optional "errors" list and a
 * required "data" object. Each value is handed to an adapter that Moshi resolves for its type.
 * fromJson walks the object's keys and records in mask0 whether "errors" appeared. It then builds
 * Response either through the plain constructor or through a cached reflective one, so that the
 * class default can fill a missing "errors". toJson writes both keys in a fixed order.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorLocationStatsQuery_ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors", "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<Response.Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Response.Error::class.java),
      emptySet(), "errors")

  private val dataAdapter: JsonAdapter<Response.Data> = moshi.adapter(Response.Data::class.java,
      emptySet(), "data")

  /**
   * Looked up on first need and then reused; concurrent first calls may each do the lookup, and
   * whichever write lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun fromJson(reader: JsonReader): Response {
    reader.beginObject()
    var errors: List<Response.Error>? = null
    var data: Response.Data? = null
    // Every bit starts set; bit 0 is the only one used here and tracks "errors".
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null reaches
          // Response instead of the default.
          mask0 = mask0 and (1 shl 0).inv()
        }
        // A JSON null for "data" fails at once; a repeated key just overwrites the earlier value.
        1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with only bit 0 cleared, which means "errors" was read.
    if (mask0 == -2) {
      return Response(
          errors = errors,
          data = data ?: throw Util.missingProperty("data_", "data", reader)
      )
    }
    // A defaulted property was absent: use the synthetic constructor so its default applies.
    val localConstructor: Constructor<Response> = this.constructorRef
        ?: Response::class.java.getDeclaredConstructor(List::class.java,
        Response.Data::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bit 0 is still set in the mask passed here, which tells the constructor to apply the errors
    // default; the trailing null fills its marker parameter.
    return localConstructor.newInstance(
        errors,
        data ?: throw Util.missingProperty("data_", "data", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MonitorLocationStatsQuery.Response)"
}
