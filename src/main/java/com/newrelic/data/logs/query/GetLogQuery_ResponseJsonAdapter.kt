/*
 * Converts the top level of a query reply between JSON and Response. It reads only the "data" key
 * and hands that value to the adapter Moshi supplies for Response.Data. Every other key is
 * skipped.
 */
package com.newrelic.data.logs.query

import com.newrelic.data.logs.query.GetLogQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetLogQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response>() {
  /**
   * selectName returns 0 for "data" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<Response.Data?> =
      moshi.adapter(Response.Data::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): Response {
    var _data: Response.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "data" appears more than once, the last value wins.
        0 -> _data = nullableDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value are skipped, so nested objects under unknown keys
          // are consumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When "data" is absent, data stays null.
    return Response(
        data = _data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The "data" key is always written, as JSON null when the field is null.
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(${"GetLogQuery.Response"})"
}
