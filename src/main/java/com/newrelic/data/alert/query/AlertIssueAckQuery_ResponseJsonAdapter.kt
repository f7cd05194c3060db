/*
 * Generated Moshi adapter that reads and writes the top-level reply object, whose only kept key is
 * "data". Reading hands the "data" value to the Data adapter and skips every other key. A null or
 * absent data fails the read, so a decoded Response always carries Data.
 */
package com.newrelic.data.alert.query

import com.newrelic.data.alert.query.AlertIssueAckQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** GENERATED CODE DO NOT MODIFY. */
class AlertIssueAckQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {
  /**
   * Index 0 in selectName refers to "data"; any other key returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<Response.Data> =
      moshi.adapter<Response.Data>(Response.Data::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): Response {
    var data_: Response.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for data throws here, before the object has been fully read.
          data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the "data" key never appeared, data_ is still null and the read fails as a missing
    // property.
    return Response(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      // This adapter never writes null itself; callers must wrap it with nullSafe to allow null
      // values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("AlertIssueAckQuery.Response").append(')')
  }
}
