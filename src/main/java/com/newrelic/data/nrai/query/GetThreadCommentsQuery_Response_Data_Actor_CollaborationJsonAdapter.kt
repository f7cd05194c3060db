/*
 * Maps the collaboration JSON object to Actor.Collaboration. It reads "__typename" as a string and
 * passes "commentsByThreadId" to the adapter Moshi supplies for the page of comments. Each
 * fromJson call walks one object key by key, keeps the last value seen for each key and leaves
 * absent ones null, then builds the result. toJson mirrors this, emitting both keys in options
 * order.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName")
class GetThreadCommentsQuery_Response_Data_Actor_CollaborationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetThreadCommentsQuery.Response.Data.Actor.Collaboration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename",
      "commentsByThreadId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "__typename")

  private val nullableCommentsByThreadIdAdapter:
      JsonAdapter<GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId?> =
      moshi.adapter(GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId::class.java,
      emptySet(), "commentsByThreadId")

  override fun fromJson(reader: JsonReader): GetThreadCommentsQuery.Response.Data.Actor.Collaboration {
    var typename: String? = null
    var commentsByThreadId: GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId? =
        null
    // Anything other than a JSON object at this position, including null or an array, makes
    // beginObject throw, so the read fails before any key is examined.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> typename = nullableStringAdapter.fromJson(reader)
        1 -> commentsByThreadId = nullableCommentsByThreadIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetThreadCommentsQuery.Response.Data.Actor.Collaboration(
        __typename = typename,
        commentsByThreadId = commentsByThreadId
    )
  }

  override
      fun toJson(writer: JsonWriter, `value`: GetThreadCommentsQuery.Response.Data.Actor.Collaboration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written even when their values are null. Whether a null value then appears in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value.__typename)
    writer.name("commentsByThreadId")
    nullableCommentsByThreadIdAdapter.toJson(writer, value.commentsByThreadId)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetThreadCommentsQuery.Response.Data.Actor.Collaboration)"
}
