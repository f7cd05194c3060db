/*
 * Reads and writes the Error entry of a tag-search response, a JSON object whose "message" member
 * must be a non-null string. Unlike the other response adapters, it keeps no mask and calls the
 * constructor directly, because a missing message is treated as an error rather than left to a
 * default.
 */
package com.newrelic.core.quabedor.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagSearchQuery_TagSearchResponse_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagSearchQuery.TagSearchResponse.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): TagSearchQuery.TagSearchResponse.Error {
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for message fails at once, naming the property and the reader's current
        // path.
        0 -> {
          // message
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missingProperty branch is reached only when the object had no "message" member at all.
    return TagSearchQuery.TagSearchResponse.Error(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagSearchQuery.TagSearchResponse.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("TagSearchQuery.TagSearchResponse.Error")
      append(')')
    }
}
