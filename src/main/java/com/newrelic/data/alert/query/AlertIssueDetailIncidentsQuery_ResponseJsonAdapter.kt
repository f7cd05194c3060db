/*
 * Converts the top-level Response of the incidents query to and from JSON; its only field is the
 * required data object. Parsing of data is handed to the adapter Moshi supplies for Response.Data.
 * Each level of the response tree is therefore read by its own adapter in turn.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlertIssueDetailIncidentsQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIssueDetailIncidentsQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<AlertIssueDetailIncidentsQuery.Response.Data> =
      moshi.adapter(AlertIssueDetailIncidentsQuery.Response.Data::class.java, emptySet(), "data")

  override fun toString(): String = StringTable.buildString(61,
      "GeneratedJsonAdapter(AlertIssueDetailIncidentsQuery.Response)")

  override fun fromJson(reader: JsonReader): AlertIssueDetailIncidentsQuery.Response {
    var data_: AlertIssueDetailIncidentsQuery.Response.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A data key that is present but null fails at once with unexpectedNull, which names the
          // property data_ and the JSON key data.
          data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
      }
    }
    reader.endObject()
    // An object with no data key fails here with missingProperty. Examples are {} or an object
    // with only unknown keys.
    return AlertIssueDetailIncidentsQuery.Response(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlertIssueDetailIncidentsQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
