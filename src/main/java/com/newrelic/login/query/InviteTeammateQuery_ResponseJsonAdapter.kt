/*
 * Reads and writes the top-level reply of the invite mutation, whose only mapped key is "data".
 * fromJson hands the "data" value to the Data adapter and skips every other key. toJson writes the
 * single key back.
 */
package com.newrelic.login.query

import com.newrelic.login.query.InviteTeammateQuery.Response
import com.newrelic.login.query.InviteTeammateQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InviteTeammateQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("InviteTeammateQuery.Response").append(')') }

  /**
   * selectName returns 0 for "data" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  /**
   * No presence mask is kept here. A missing "data" key and a JSON null both leave data null, and
   * the constructor is called directly.
   */
  public override fun fromJson(reader: JsonReader): Response {
    var data: Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" appears more than once, the last value read wins.
    return Response(
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Response?) {
    // Only non-null Responses are written; nullable values need a nullSafe wrapper.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
