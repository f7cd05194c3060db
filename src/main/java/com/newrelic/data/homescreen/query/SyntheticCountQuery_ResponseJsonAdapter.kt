/*
 * Converts SyntheticCountQuery.Response to and from a JSON object with a single "data" key,
 * handing the nested value to the Data adapter obtained from Moshi at construction. Reading
 * requires "data" and skips every other key. Writing emits only "data" and refuses a null
 * Response.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SyntheticCountQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SyntheticCountQuery.Response>() {
  /**
   * selectName returns 0 for "data" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SyntheticCountQuery.Response.Data> =
      moshi.adapter<SyntheticCountQuery.Response.Data>(SyntheticCountQuery.Response.Data::class.java,
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): SyntheticCountQuery.Response {
    var data: SyntheticCountQuery.Response.Data? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once, and if "data" repeats, the last value wins.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs only after endObject, so the whole object is consumed before an
    // absent "data" is reported.
    return SyntheticCountQuery.Response(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SyntheticCountQuery.Response?): Unit {
    // A null Response cannot be written directly; a nullSafe() wrapper must handle it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"SyntheticCountQuery.Response"})"
}
