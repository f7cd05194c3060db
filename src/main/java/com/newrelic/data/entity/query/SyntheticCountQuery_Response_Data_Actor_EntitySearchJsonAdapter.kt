/*
 * Handles the EntitySearch level of the response, a JSON object whose only kept field is results,
 * which the Results adapter from Moshi parses and writes. Parsing tolerates unknown fields and any
 * field order. It throws a Moshi data exception when results is null or missing.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SyntheticCountQuery_Response_Data_Actor_EntitySearchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyntheticCountQuery.Response.Data.Actor.EntitySearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val resultsAdapter:
      JsonAdapter<SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results> =
      moshi.adapter(SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results::class.java,
      emptySet(), "results")

  public override
      fun fromJson(reader: JsonReader): SyntheticCountQuery.Response.Data.Actor.EntitySearch? {
    var results_: SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For input {"results": null} the delegate returns null, and this throws at once, naming
      // results and the reader's path.
      when (reader.selectName(options)) {
        0 -> results_ = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"other": 1} nothing is assigned, so results_ is still null and missingProperty is
    // thrown here.
    return SyntheticCountQuery.Response.Data.Actor.EntitySearch(
      results = results_ ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SyntheticCountQuery.Response.Data.Actor.EntitySearch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes {"results": ...}, with the nested value produced entirely by resultsAdapter.
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String = buildString(74) {
    append("GeneratedJsonAdapter(").append("SyntheticCountQuery.Response.Data.Actor.EntitySearch").append(')')
  }
}
