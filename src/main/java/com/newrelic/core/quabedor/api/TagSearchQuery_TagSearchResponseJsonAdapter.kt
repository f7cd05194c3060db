/*
 * Reads and writes TagSearchResponse JSON through adapters for its data and errors fields.
 * fromJson records in a bit mask which keys appeared. It then builds the object through either the
 * primary constructor or a cached defaults constructor.
 */
package com.newrelic.core.quabedor.api

import com.newrelic.core.quabedor.api.TagSearchQuery.TagSearchResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagSearchQuery_TagSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagSearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<TagSearchResponse.Data?> =
      moshi.adapter(TagSearchResponse.Data::class.java, emptySet(), "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<TagSearchResponse.Error>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TagSearchResponse.Error::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<TagSearchResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TagSearchQuery.TagSearchResponse)"

  override fun fromJson(reader: JsonReader): TagSearchResponse {
    var data: TagSearchResponse.Data? = null
    var errors: List<TagSearchResponse.Error>? = null
    // Starts with all bits set. Reading data clears bit 0 and reading errors clears bit 1, so each
    // bit still set marks a parameter left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties were present, so the primary constructor can be used directly
    return if (mask0 == 0xfffffffc.toInt()) {
      TagSearchResponse(data, errors)
    } else {
      // Looked up by reflection the first time it is needed and kept in the volatile field.
      // Concurrent first calls may each look it up, and they get the same constructor.
      val localConstructor: Constructor<TagSearchResponse> = this.constructorRef ?:
          TagSearchResponse::class.java.getDeclaredConstructor(TagSearchResponse.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with their declared defaults,
      // and the trailing null fills the marker parameter.
      localConstructor.newInstance(data, errors, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TagSearchResponse?) {
    // Both keys are written on every call, and null values are passed on to the field adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
