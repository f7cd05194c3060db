/*
 * Converts NrqlEditorResponse to and from a JSON object with the keys data and error. data goes
 * through the Moshi adapter for NrqlQueryResultData and must be present and non-null. error is
 * read through an adapter for Any, so it comes back as whatever maps, lists, strings, numbers or
 * booleans the JSON holds. fromJson records in a bitmask whether error appeared. If it did not,
 * fromJson calls the defaults constructor, which is looked up by reflection once and kept in
 * constructorRef.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NrqlEditorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NrqlEditorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error")

  private val nrqlQueryResultDataAdapter: JsonAdapter<NrqlQueryResultData> =
      moshi.adapter(NrqlQueryResultData::class.java, emptySet(), "data")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<NrqlEditorResponse>? = null

  override fun fromJson(reader: JsonReader): NrqlEditorResponse {
    var fieldValue0: NrqlQueryResultData? = null
    var fieldValue1: Any? = null
    // Bit 1 belongs to error, the second constructor parameter; bit 0 for data is never cleared
    // because data has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for data fails here at once, naming the Kotlin property data_
          // and the JSON key data.
          fieldValue0 = nrqlQueryResultDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
        }
        1 -> {
          fieldValue1 = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd (-3) means error was read, even if it was JSON null. Otherwise the mask stays -1
    // and the defaults constructor gives error its default null.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NrqlEditorResponse(
          fieldValue0 ?: throw Util.missingProperty("data_", "data", reader),
          fieldValue1
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NrqlEditorResponse> = this.constructorRef ?:
          NrqlEditorResponse::class.java.getDeclaredConstructor(NrqlQueryResultData::class.java, Any::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // data is checked before the reflective call, so a missing data key fails with a
      // missing-property error rather than inside the constructor.
      return localConstructor.newInstance(
          fieldValue0 ?: throw Util.missingProperty("data_", "data", reader),
          fieldValue1, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: NrqlEditorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    nrqlQueryResultDataAdapter.toJson(writer, value_.data)
    writer.name("error")
    nullableAnyAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NrqlEditorResponse)"
}
