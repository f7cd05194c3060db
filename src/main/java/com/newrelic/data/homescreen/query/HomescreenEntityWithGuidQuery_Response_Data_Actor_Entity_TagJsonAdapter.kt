/*
 * Converts a Tag to and from a JSON object with Moshi. Both key and values are required and
 * non-null, so no default mask or reflective constructor is needed. Unknown keys are skipped, and
 * Tag is built directly once the object ends. toJson writes key and then values.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.data.homescreen.query.HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class HomescreenEntityWithGuidQuery_Response_Data_Actor_Entity_TagJsonAdapter(moshi: Moshi) :
    JsonAdapter<Tag>() {
  /**
   * Index 0 goes to key and index 1 to values, and any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "values")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  override fun toString(): String = buildString(82) {
    append("GeneratedJsonAdapter(HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.Tag)")
  }

  override fun fromJson(reader: JsonReader): Tag {
    var key: String? = null
    var values: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("key", "key", reader)
        // A JSON null for the list fails immediately, but null elements inside the list are left
        // to the list adapter.
        1 -> values = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("values", "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key simply overwrites the earlier value, and a key that never appeared throws
    // missingProperty here.
    return Tag(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        values = values ?: throw Util.missingProperty("values", "values", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: Tag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("values")
    listOfStringAdapter.toJson(writer, value_.values)
    writer.endObject()
  }
}
