/*
 * Reads and writes the top-level Response object. Only its "data" key is used, and the value of
 * that key is handed to the Data adapter obtained from Moshi. Any other key is skipped, so extra
 * fields in a reply do not break decoding.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class GetInfraEventsQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetInfraEventsQuery.Response>() {
  /**
   * Building the options once lets selectName match "data" as index 0 without building a string
   * for each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<GetInfraEventsQuery.Response.Data?> =
      moshi.adapter(GetInfraEventsQuery.Response.Data::class.java, emptySet(), "data")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): GetInfraEventsQuery.Response {
    reader.beginObject()
    // data stays null when the key is missing. When the key appears twice, the last value wins.
    var data: GetInfraEventsQuery.Response.Data? = null
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        0 -> data = nullableDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the reader would be out of step for
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetInfraEventsQuery.Response(
        data = data
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: GetInfraEventsQuery.Response?) {
    if (value_ == null) {
      // Only a null Response is rejected here. A null data field is still passed to
      // nullableDataAdapter, so "data" is always written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetInfraEventsQuery.Response").append(')')
    }
}
