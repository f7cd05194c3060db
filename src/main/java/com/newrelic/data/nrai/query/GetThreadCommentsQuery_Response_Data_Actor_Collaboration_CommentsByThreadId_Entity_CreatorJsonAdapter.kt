/*
 * Converts the creator of a thread comment entity between JSON and its Kotlin class with Moshi's
 * streaming reader and writer. fromJson matches each key against the options table, keeps the
 * three nullable strings in locals and builds the Creator once the object closes. toJson writes
 * the same three keys in a fixed order. One string adapter serves every field.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetThreadCommentsQuery_Response_Data_Actor_Collaboration_CommentsByThreadId_Entity_CreatorJsonAdapter(moshi: Moshi) : JsonAdapter<GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity.Creator>() {
  /**
   * selectName returns a key's position in this list, so the order must match the when branches
   * below; for example, "email" gives 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "email", "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "__typename")

  override fun fromJson(reader: JsonReader):
      GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity.Creator {
    // A key missing from the JSON leaves its local null, and a repeated key is overwritten, so the
    // last value read wins.
    var __typename: String? = null
    var email: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> __typename = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader lined up on the next key, even
          // when the unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity.Creator(
        __typename = __typename,
        email = email,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity.Creator?) {
    if (value_ == null) {
      // Only a null Creator is refused here; null fields inside it are passed on to the string
      // adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.__typename)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity.Creator)"
}
