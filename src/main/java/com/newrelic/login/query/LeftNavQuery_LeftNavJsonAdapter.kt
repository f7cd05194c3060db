/*
 * Reads and writes a LeftNav object whose only field, "id", is a required non-null string. No bit
 * mask or reflective constructor is needed because the field has no default. A JSON null for "id"
 * and a missing "id" each end in a different exception from Moshi's Util helpers.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LeftNavQuery_LeftNavJsonAdapter(moshi: Moshi) : JsonAdapter<LeftNavQuery.LeftNav>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = StringTable.get(42, "GeneratedJsonAdapter(LeftNavQuery.LeftNav)")

  override fun fromJson(reader: JsonReader): LeftNavQuery.LeftNav {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null stops parsing at once with unexpectedNull, which names both the
          // Kotlin property and the JSON key.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with id still null only if the key never appeared, which raises missingProperty;
    // unknown keys alone, such as {"x":1}, end here.
    return LeftNavQuery.LeftNav(
      id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LeftNavQuery.LeftNav?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
