/*
 * Reads and writes the EntitySearch object of SyntheticCountQuery's response as a JSON object with
 * one required key, results. The nested value goes to a Results adapter obtained from the supplied
 * Moshi, so parsing descends one level per adapter, and fromJson and toJson each open and close
 * exactly one JSON object.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SyntheticCountQuery_Response_Data_Actor_EntitySearchJsonAdapter(moshi: Moshi) :
    JsonAdapter<SyntheticCountQuery.Response.Data.Actor.EntitySearch>() {
  /**
   * selectName matches each key against this list, giving 0 for results and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val resultsAdapter: JsonAdapter<SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results>
      = moshi.adapter(SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results::class.java,
      emptySet(), "results")

  public override fun fromJson(reader: JsonReader):
      SyntheticCountQuery.Response.Data.Actor.EntitySearch {
    var results: SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, and a repeated results key overwrites the earlier value.
        0 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped, or the unread value would be taken as the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is only detected after the object is closed, so an object without results
    // throws missingProperty rather than unexpectedNull.
    return SyntheticCountQuery.Response.Data.Actor.EntitySearch(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SyntheticCountQuery.Response.Data.Actor.EntitySearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * 74 is the exact length: 21 for the prefix, 52 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("SyntheticCountQuery.Response.Data.Actor.EntitySearch")
      append(')')
    }
}
