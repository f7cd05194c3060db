/*
 * Converts the top-level Response object to and from JSON using Moshi's streaming JsonReader and
 * JsonWriter. The nested data value goes to the adapter Moshi supplies for Data. Only the data key
 * is read, and every other top-level key is skipped.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "UNUSED_ANONYMOUS_PARAMETER")
public class GetBotResponseQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBotResponseQuery.Response>() {
  /**
   * Options encodes the key names ahead of time, and selectName returns 0 when the name is data
   * and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<GetBotResponseQuery.Response.Data?> =
      moshi.adapter(GetBotResponseQuery.Response.Data::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): GetBotResponseQuery.Response {
    var data: GetBotResponseQuery.Response.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If data appears twice, the later value overwrites the earlier one.
        0 -> data = nullableDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value, nested content included, keeps the reader
          // on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBotResponseQuery.Response(
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetBotResponseQuery.Response?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The data key is always written, even when its value is null.
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetBotResponseQuery.Response").append(')') }
}
