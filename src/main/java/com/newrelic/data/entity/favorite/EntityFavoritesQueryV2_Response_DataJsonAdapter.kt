/*
 * Converts between JSON and EntityFavoritesQueryV2.Response.Data, the level that holds the
 * required actor object. fromJson reads one object, delegates the "actor" value to the Actor
 * adapter from Moshi, discards other names and their values, then constructs Data. toJson writes
 * the single "actor" field through that same adapter.
 */
package com.newrelic.data.entity.favorite

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityFavoritesQueryV2_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityFavoritesQueryV2.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val actorAdapter: JsonAdapter<EntityFavoritesQueryV2.Response.Data.Actor> =
      moshi.adapter<EntityFavoritesQueryV2.Response.Data.Actor>(EntityFavoritesQueryV2.Response.Data.Actor::class.java,
      emptySet(), "actor")

  override fun fromJson(reader: JsonReader): EntityFavoritesQueryV2.Response.Data {
    var actor: EntityFavoritesQueryV2.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "actor" fails at once with unexpectedNull. Actor's nullable
        // entitySearch, by contrast, accepts null.
        0 -> actor = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without an "actor" key throws missingProperty rather than
    // returning a partial Data.
    return EntityFavoritesQueryV2.Response.Data(
        actor = actor ?: throw Util.missingProperty("actor", "actor", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EntityFavoritesQueryV2.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    // actor is non-null by type, so the nested adapter always receives an object to write.
    actorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  override fun toString(): String = StringTable.build(
      58,
      "GeneratedJsonAdapter(EntityFavoritesQueryV2.Response.Data)"
  )
}
