/*
 * Reads and writes the outermost Response object, whose single data field is handed to the Data
 * adapter obtained from Moshi. Unknown fields are skipped, and data must be present and non-null.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SyntheticCountQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyntheticCountQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Resolved once at construction, so the rules for parsing Data, and every level beneath it, come
   * from whatever adapters the given Moshi supplies.
   */
  private val dataAdapter: JsonAdapter<SyntheticCountQuery.Response.Data> =
      moshi.adapter(SyntheticCountQuery.Response.Data::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): SyntheticCountQuery.Response? {
    var data_: SyntheticCountQuery.Response.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after the whole object is consumed. An object such as {} with no data throws here,
    // whereas "data": null already threw inside the loop.
    return SyntheticCountQuery.Response(
      data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SyntheticCountQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("SyntheticCountQuery.Response").append(')')
  }
}
