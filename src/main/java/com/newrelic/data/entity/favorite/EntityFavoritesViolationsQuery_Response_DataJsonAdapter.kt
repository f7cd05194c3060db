/*
 * Converts the Data level of the favorites-violations response between JSON and its Kotlin object.
 * It requires one "actor" property, which it decodes and encodes through the Actor adapter taken
 * from the shared Moshi instance.
 */
package com.newrelic.data.entity.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityFavoritesViolationsQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EntityFavoritesViolationsQuery.Response.Data>() {
  /**
   * selectName returns index 0 for "actor" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val actorAdapter: JsonAdapter<EntityFavoritesViolationsQuery.Response.Data.Actor> =
      moshi.adapter(EntityFavoritesViolationsQuery.Response.Data.Actor::class.java,
      emptySet(), "actor")

  override fun fromJson(reader: JsonReader): EntityFavoritesViolationsQuery.Response.Data {
    var actor: EntityFavoritesViolationsQuery.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for actor fails here. An absent key is caught after the loop by
        // missingProperty instead.
        0 -> actor = actorAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("actor", "actor", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EntityFavoritesViolationsQuery.Response.Data(
        actor = actor ?: throw Util.missingProperty("actor", "actor", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EntityFavoritesViolationsQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    actorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  /**
   * The buffer capacity of 66 equals the length of the appended text.
   */
  override fun toString(): String = buildString(66) { append("GeneratedJsonAdapter(EntityFavoritesViolationsQuery.Response.Data)") }
}
