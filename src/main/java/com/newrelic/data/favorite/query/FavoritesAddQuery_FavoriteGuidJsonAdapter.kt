/*
 * Moshi adapter for FavoriteGuid that reads a JSON object, keeps only its "id" name and skips any
 * other names with their values. The id must be present and non-null, or reading fails with a
 * Moshi data exception. Writing always emits exactly {"id": value}. createVariables relies on the
 * writing side to build the document it stores.
 */
package com.newrelic.data.favorite.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoritesAddQuery_FavoriteGuidJsonAdapter(moshi: Moshi) :
  JsonAdapter<FavoritesAddQuery.FavoriteGuid>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): FavoritesAddQuery.FavoriteGuid {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id fails at once; if "id" appears twice, the last value wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without any "id" fails here with a missing-property error.
    return FavoritesAddQuery.FavoriteGuid(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FavoritesAddQuery.FavoriteGuid?) {
    if (value_ == null) {
      // Only non-null values can be written; nullSafe() wraps this adapter to allow null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FavoritesAddQuery.FavoriteGuid)"
}
