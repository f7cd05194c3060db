/*
 * Converts the Results level, a JSON object whose entities array becomes a List of Item. The list
 * adapter is built from a parameterized List<Item> type, so Moshi supplies a collection adapter
 * that runs the Item adapter on each element. Unknown fields are skipped, and entities must be
 * present and not null.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SyntheticCountQuery_Response_Data_Actor_EntitySearch_ResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entities")

  /**
   * Types.newParameterizedType is needed because List::class alone loses the element type, which
   * Moshi needs in order to pick the Item adapter.
   */
  private val listOfItemAdapter:
      JsonAdapter<List<SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item::class.java), emptySet(),
      "entities")

  public override
      fun fromJson(reader: JsonReader): SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results? {
    var entities_: List<SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and is accepted; only a null entities value throws
        // here.
        0 -> entities_ = listOfItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("entities", "entities", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results(
      entities = entities_ ?: throw Util.missingProperty("entities", "entities", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entities")
    // Writes the list back as a JSON array, with each Item serialized by the same element adapter.
    listOfItemAdapter.toJson(writer, value_.entities)
    writer.endObject()
  }

  public override fun toString(): String = buildString(82) {
    append("GeneratedJsonAdapter(").append("SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results").append(')')
  }
}
