/*
 * Converts GrokCreatePrompt to and from JSON, where the only property is the string "id". fromJson
 * keeps that one field and skips every other name, such as the __typename the mutation asks for.
 * toJson writes an object with "id" as its single name.
 */
package com.newrelic.data.nrai.query

import com.newrelic.data.nrai.query.UserInputForSideSheetQuery.Response.Data.GrokCreatePrompt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserInputForSideSheetQuery_Response_Data_GrokCreatePromptJsonAdapter(moshi: Moshi) :
  JsonAdapter<GrokCreatePrompt>() {
  /**
   * Only "id" is matched, so selectName returns 0 for it and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): GrokCreatePrompt {
    reader.beginObject()
    var _id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "id" is missing or null, the result has id null; an empty object gives the same.
    return GrokCreatePrompt(
        id = _id,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GrokCreatePrompt?) {
    // A null GrokCreatePrompt is refused instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(79) {
    append("GeneratedJsonAdapter(").append("UserInputForSideSheetQuery.Response.Data.GrokCreatePrompt").append(')')
  }
}
