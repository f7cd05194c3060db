/*
 * Converts between JSON and EntityFavoritesQueryV2.Response.Data.Actor, where entitySearch is
 * optional. Reading matches only "entitySearch" and skips any other name and value. Whatever was
 * read, possibly null, is passed to the Actor constructor. Writing always names the "entitySearch"
 * key, even when its value is null.
 */
package com.newrelic.data.entity.favorite

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EntityFavoritesQueryV2_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityFavoritesQueryV2.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

  /**
   * Requested with a nullable type, so a JSON null for entitySearch comes back as null instead of
   * throwing.
   */
  private val nullableEntitySearchAdapter: JsonAdapter<EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch?> =
      moshi.adapter<EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch?>(EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch::class.java,
      emptySet(), "entitySearch")

  override fun fromJson(reader: JsonReader): EntityFavoritesQueryV2.Response.Data.Actor {
    var entitySearch: EntityFavoritesQueryV2.Response.Data.Actor.EntitySearch? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here. An explicit null and a missing key both leave entitySearch
        // null, so the two cases look the same after parsing.
        0 -> entitySearch = nullableEntitySearchAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EntityFavoritesQueryV2.Response.Data.Actor(
        entitySearch = entitySearch
    )
  }

  override fun toJson(writer: JsonWriter, value_: EntityFavoritesQueryV2.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitySearch")
    // When entitySearch is null, the nested adapter writes a JSON null. Whether the key then
    // appears in the output depends on the writer's serializeNulls setting.
    nullableEntitySearchAdapter.toJson(writer, value_.entitySearch)
    writer.endObject()
  }

  override fun toString(): String = StringTable.build(
      64,
      "GeneratedJsonAdapter(EntityFavoritesQueryV2.Response.Data.Actor)"
  )
}
