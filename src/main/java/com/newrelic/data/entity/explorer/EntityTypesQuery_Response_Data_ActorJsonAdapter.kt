/*
 * Reads and writes the Actor object of the entity types response with Moshi's streaming API. It
 * handles the single entitySearch key and hands the nested value to an adapter obtained from the
 * Moshi instance passed to the constructor.
 */
package com.newrelic.data.entity.explorer

import com.newrelic.data.entity.explorer.EntityTypesQuery.Response.Data.Actor
import com.newrelic.data.entity.explorer.EntityTypesQuery.Response.Data.Actor.EntitySearch
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityTypesQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

  private val entitySearchAdapter: JsonAdapter<EntitySearch> = moshi.adapter(EntitySearch::class.java, emptySet(),
      "entitySearch")

  override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(EntityTypesQuery.Response.Data.Actor)") }

  override fun fromJson(reader: JsonReader): Actor {
    var entitySearch: EntitySearch? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for entitySearch and -1 for any other key. A repeated entitySearch
      // key overwrites the earlier value, and an explicit JSON null throws.
      when (reader.selectName(options)) {
        0 -> entitySearch = entitySearchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entitySearch",
            "entitySearch", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without entitySearch, such as {}, throws here after the whole object has been
    // consumed.
    return Actor(
        entitySearch = entitySearch ?: throw Util.missingProperty("entitySearch", "entitySearch", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitySearch")
    entitySearchAdapter.toJson(writer, value_.entitySearch)
    writer.endObject()
  }
}
