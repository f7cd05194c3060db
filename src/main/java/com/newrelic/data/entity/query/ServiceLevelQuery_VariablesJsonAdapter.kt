/*
 * Converts ServiceLevelQuery.Variables to and from a JSON object with a required query string and
 * a required sortBy list of strings. Unlike the nullable adapters, fromJson rejects a JSON null
 * for either key at once. After the object closes, it fails if either key never appeared, so no
 * defaults constructor or mask is needed.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.newrelic.data.entity.query.ServiceLevelQuery.Variables
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ServiceLevelQuery_VariablesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Variables>() {
  private val options: JsonReader.Options = JsonReader.Options.of("query", "sortBy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  /**
   * Types.newParameterizedType builds the List<String> type, so Moshi supplies a list adapter
   * whose elements are read as strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "sortBy")

  override fun toString(): String =
      StringTable.getString(49, "GeneratedJsonAdapter(ServiceLevelQuery.Variables)")

  override fun fromJson(reader: JsonReader): Variables {
    var query: String? = null
    var sortBy: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails here with unexpectedNull, naming the key and the reader's path;
          // a repeated key keeps the last value read.
          query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
              reader)
        }
        1 -> {
          sortBy = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortBy", "sortBy",
              reader)
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only after endObject, so an object lacking query fails with
    // missingProperty even if sortBy was read.
    return Variables(
      query = query ?: throw Util.missingProperty("query", "query", reader),
      sortBy = sortBy ?: throw Util.missingProperty("sortBy", "sortBy", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Variables?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.name("sortBy")
    listOfStringAdapter.toJson(writer, value_.sortBy)
    writer.endObject()
  }
}
