/*
 * Reads and writes the Results object of SyntheticCountQuery's entity search as a JSON object with
 * one required key, entities, which holds a list of Item objects. The whole list is handed to the
 * List<Item> adapter that Moshi resolves, and that adapter applies the element adapter to each
 * entry. An error inside any one entity therefore aborts the whole Results parse.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SyntheticCountQuery_Response_Data_Actor_EntitySearch_ResultsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entities")

  /**
   * Types.newParameterizedType builds the List<Item> type at runtime, because a plain class
   * literal cannot carry the element type.
   */
  private val listOfItemAdapter: JsonAdapter<List<SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item::class.java), emptySet(),
      "entities")

  public override fun fromJson(reader: JsonReader):
      SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results {
    var entities: List<SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty JSON array is accepted and gives an empty list. Only a JSON null fails here; an
        // absent key fails when the Results object is built below.
        0 -> entities = listOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entities",
            "entities", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results(
        entities = entities ?: throw Util.missingProperty("entities", "entities", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results?) {
    // A null Results cannot be written here; callers that need null output must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entities")
    listOfItemAdapter.toJson(writer, value_.entities)
    writer.endObject()
  }

  /**
   * 82 = 21-character prefix + 60-character type name + 1 closing parenthesis, so the builder
   * never has to grow.
   */
  public override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results")
      append(')')
    }
}
