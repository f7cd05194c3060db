/*
 * Converts UserInputForSideSheetQuery.Response.Data to and from JSON, reading and writing only the
 * "grokCreatePrompt" field. The field's object is handed to a Moshi adapter for GrokCreatePrompt,
 * so parsing runs Response, then Data, then GrokCreatePrompt, each level skipping names it does
 * not know.
 */
package com.newrelic.data.nrai.query

import com.newrelic.data.nrai.query.UserInputForSideSheetQuery.Response.Data
import com.newrelic.data.nrai.query.UserInputForSideSheetQuery.Response.Data.GrokCreatePrompt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserInputForSideSheetQuery_Response_DataJsonAdapter(moshi: Moshi) :
  JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("grokCreatePrompt")

  /**
   * Obtained from Moshi once at construction and shared by fromJson and toJson.
   */
  private val nullableGrokCreatePromptAdapter: JsonAdapter<GrokCreatePrompt?> =
      moshi.adapter(GrokCreatePrompt::class.java, emptySet(), "grokCreatePrompt")

  override fun fromJson(reader: JsonReader): Data {
    reader.beginObject()
    var _grokCreatePrompt: GrokCreatePrompt? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the name appears twice, the second object replaces the first.
        0 -> _grokCreatePrompt = nullableGrokCreatePromptAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A reply without grokCreatePrompt, or with it null, gives Data with grokCreatePrompt null.
    return Data(
        grokCreatePrompt = _grokCreatePrompt,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    // A null Data is refused instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grokCreatePrompt")
    nullableGrokCreatePromptAdapter.toJson(writer, value_.grokCreatePrompt)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
    append("GeneratedJsonAdapter(").append("UserInputForSideSheetQuery.Response.Data").append(')')
  }
}
