/*
 * Converts the Actor level, a JSON object holding only entitySearch, by handing that field to the
 * EntitySearch adapter from Moshi. fromJson accepts fields in any order, ignores unknown ones and
 * fails on a null or absent entitySearch. toJson writes entitySearch as the only field.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SyntheticCountQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyntheticCountQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

  private val entitySearchAdapter: JsonAdapter<SyntheticCountQuery.Response.Data.Actor.EntitySearch>
      = moshi.adapter(SyntheticCountQuery.Response.Data.Actor.EntitySearch::class.java, emptySet(),
      "entitySearch")

  /**
   * Consumes exactly one JSON object, from beginObject to endObject, and leaves the reader
   * positioned after it for the caller.
   */
  public override fun fromJson(reader: JsonReader): SyntheticCountQuery.Response.Data.Actor? {
    var entitySearch_: SyntheticCountQuery.Response.Data.Actor.EntitySearch? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> entitySearch_ = entitySearchAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("entitySearch", "entitySearch", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, nested objects included, are skipped, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SyntheticCountQuery.Response.Data.Actor(
      entitySearch = entitySearch_ ?: throw Util.missingProperty("entitySearch", "entitySearch",
          reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SyntheticCountQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always has exactly one name, entitySearch, whatever extra fields the input
    // carried.
    writer.beginObject()
    writer.name("entitySearch")
    entitySearchAdapter.toJson(writer, value_.entitySearch)
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
    append("GeneratedJsonAdapter(").append("SyntheticCountQuery.Response.Data.Actor").append(')')
  }
}
