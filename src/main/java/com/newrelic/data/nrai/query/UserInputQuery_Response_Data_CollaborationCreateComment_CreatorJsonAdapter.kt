/*
 * Moshi adapter for the Creator object nested in a collaboration comment, with four nullable
 * String properties. fromJson maps each known key to its slot through the options table and skips
 * all others. toJson writes the four keys back in a fixed order.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserInputQuery_Response_Data_CollaborationCreateComment_CreatorJsonAdapter(moshi:
    Moshi) : JsonAdapter<UserInputQuery.Response.Data.CollaborationCreateComment.Creator>() {
  /**
   * Indices 0 to 3 here are the branch numbers in fromJson, so reordering the keys requires
   * renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "__typename",
      "email",
      "name",
      "userId"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "__typename"
  )

  public override fun fromJson(reader: JsonReader):
      UserInputQuery.Response.Data.CollaborationCreateComment.Creator {
    var __typename: String? = null
    var email: String? = null
    var name: String? = null
    var userId: String? = null
    reader.beginObject()
    // Example: {"name":"x","extra":1} sets name, skips extra through the -1 branch, and leaves
    // __typename, email and userId null; a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> __typename = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> userId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserInputQuery.Response.Data.CollaborationCreateComment.Creator(
        __typename = __typename,
        email = email,
        name = name,
        userId = userId,
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: UserInputQuery.Response.Data.CollaborationCreateComment.Creator?): Unit {
    // Null roots are rejected; wrap this adapter with nullSafe to write a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.__typename)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(UserInputQuery.Response.Data.CollaborationCreateComment.Creator)"
}
