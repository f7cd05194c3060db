/*
 * Converts UserInputForSideSheetQuery.Response to and from JSON, where the only property is
 * "data". fromJson reads that field through a Moshi adapter for Data and skips any other top-level
 * name with its value. toJson writes the object back with "data" as its single name.
 */
package com.newrelic.data.nrai.query

import com.newrelic.data.nrai.query.UserInputForSideSheetQuery.Response
import com.newrelic.data.nrai.query.UserInputForSideSheetQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserInputForSideSheetQuery_ResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Obtained from Moshi once when the adapter is built, then used for both reading and writing the
   * nested object.
   */
  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): Response {
    reader.beginObject()
    var _data: Data? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _data = nullableDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" is missing or is JSON null, the result is Response with data null.
    return Response(
        data = _data,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    // A null Response is refused instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("UserInputForSideSheetQuery.Response").append(')')
  }
}
