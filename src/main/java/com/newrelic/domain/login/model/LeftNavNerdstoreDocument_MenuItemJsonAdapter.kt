/*
 * Reads and writes MenuItem as a JSON object with a single string id, skipping any other keys.
 */
package com.newrelic.domain.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LeftNavNerdstoreDocument_MenuItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LeftNavNerdstoreDocument.MenuItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(LeftNavNerdstoreDocument.MenuItem)") }

  /**
   * selectName gives the key's index in options, or -1 for any unknown key, whose value is then
   * skipped.
   */
  public override fun fromJson(reader: JsonReader): LeftNavNerdstoreDocument.MenuItem {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null id fails here, while a missing id fails only after the whole object has been
        // read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id has no default, so unlike the document reader no mask or fallback constructor is needed.
    return LeftNavNerdstoreDocument.MenuItem(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  /**
   * The output always holds exactly the id key, whatever keys the input had.
   */
  public override fun toJson(writer: JsonWriter, value_: LeftNavNerdstoreDocument.MenuItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
