/*
 * Reads and writes the top-level GetWebSocketUrl.Response, whose only known key is data, and hands
 * that value to Moshi's adapter for Response.Data. Any other top-level key is skipped and lost.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetWebSocketUrl_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetWebSocketUrl.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<GetWebSocketUrl.Response.Data?> =
      moshi.adapter(GetWebSocketUrl.Response.Data::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): GetWebSocketUrl.Response {
    var data: GetWebSocketUrl.Response.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If data appears twice, the last one read is kept; if it never appears, Response.data
        // stays null.
        0 -> data = nullableDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetWebSocketUrl.Response(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetWebSocketUrl.Response?) {
    // A null Response is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetWebSocketUrl.Response)"
}
