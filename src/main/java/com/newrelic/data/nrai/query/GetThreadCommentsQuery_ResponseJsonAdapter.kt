/*
 * Converts between a JSON object and GetThreadCommentsQuery.Response using Moshi. Only the "data"
 * key is carried, and its contents go through the adapter Moshi supplies for Response.Data.
 * fromJson reads keys in any order and skips unknown ones. toJson always emits the single "data"
 * key.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName")
class GetThreadCommentsQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetThreadCommentsQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<GetThreadCommentsQuery.Response.Data?> =
      moshi.adapter(GetThreadCommentsQuery.Response.Data::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): GetThreadCommentsQuery.Response {
    // Stays null when the object has no "data" key, so {} yields Response(data = null).
    var data: GetThreadCommentsQuery.Response.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so "data" gives 0 and any other key gives
      // -1. If "data" appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> data = nullableDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetThreadCommentsQuery.Response(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, `value`: GetThreadCommentsQuery.Response?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetThreadCommentsQuery.Response)"
}
