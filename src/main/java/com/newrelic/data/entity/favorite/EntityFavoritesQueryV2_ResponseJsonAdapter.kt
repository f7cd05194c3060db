/*
 * Converts between JSON and EntityFavoritesQueryV2.Response, whose one required property is the
 * nested data object. Reading walks a single JSON object and passes the "data" value to the Data
 * adapter obtained from Moshi. Any other name is skipped along with its value, and the Response is
 * built only after the closing brace. Writing emits that one field through the same Data adapter.
 */
package com.newrelic.data.entity.favorite

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityFavoritesQueryV2_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EntityFavoritesQueryV2.Response>() {
  /**
   * selectName can match only index 0 here; every other name returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<EntityFavoritesQueryV2.Response.Data> =
      moshi.adapter<EntityFavoritesQueryV2.Response.Data>(EntityFavoritesQueryV2.Response.Data::class.java, emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): EntityFavoritesQueryV2.Response {
    var data: EntityFavoritesQueryV2.Response.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "data" throws here. If the key repeats, the last value wins.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "data" key throws missingProperty, so a Response is never built without data.
    return EntityFavoritesQueryV2.Response(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EntityFavoritesQueryV2.Response?) {
    // Null is refused instead of being written as JSON null; wrapping with nullSafe() gives that
    // behaviour.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = StringTable.build(
      53,
      "GeneratedJsonAdapter(EntityFavoritesQueryV2.Response)"
  )
}
