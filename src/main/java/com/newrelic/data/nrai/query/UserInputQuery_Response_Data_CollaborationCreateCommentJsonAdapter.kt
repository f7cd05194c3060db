/*
 * Moshi adapter that turns a collaboration comment JSON object into
 * UserInputQuery.Response.Data.CollaborationCreateComment and back. fromJson matches each key
 * against a fixed options table and passes the value to one of four delegate adapters taken from
 * the Moshi instance at construction. It builds the object only after the whole JSON object is
 * read. toJson writes the same eleven properties in the same order. Every property is nullable, so
 * absent keys just leave nulls, and the nested creator object goes to whatever adapter Moshi
 * supplies for Creator.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserInputQuery_Response_Data_CollaborationCreateCommentJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserInputQuery.Response.Data.CollaborationCreateComment>() {
  /**
   * Order matters: selectName returns the position of the matched key in this list, so the
   * numbered branches in fromJson must stay aligned with it, and inserting a key in the middle
   * shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "__typename",
      "accountId",
      "body",
      "contextId",
      "createdAt",
      "creator",
      "id",
      "mentions",
      "organizationId",
      "referenceUrl",
      "threadId"
  )

  /**
   * A single instance decodes all eight String properties, even though the property name passed to
   * Moshi is __typename.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "__typename"
  )

  /**
   * Boxed Integer type so a JSON null can be held; a number that does not fit an Int, such as 1.5,
   * makes Moshi's integer adapter throw.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType, emptySet(), "accountId"
  )

  private val nullableCreatorAdapter:
      JsonAdapter<UserInputQuery.Response.Data.CollaborationCreateComment.Creator?> =
      moshi.adapter(UserInputQuery.Response.Data.CollaborationCreateComment.Creator::class.java,
      emptySet(), "creator")

  /**
   * mentions has no fixed shape, so Moshi's adapter for Any reads it into plain maps, lists,
   * strings, doubles or booleans, and a JSON 3 becomes 3.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "mentions")

  public override fun fromJson(reader: JsonReader):
      UserInputQuery.Response.Data.CollaborationCreateComment {
    var __typename: String? = null
    var accountId: Int? = null
    var body: String? = null
    var contextId: String? = null
    var createdAt: String? = null
    var creator: UserInputQuery.Response.Data.CollaborationCreateComment.Creator? = null
    var id: String? = null
    var mentions: Any? = null
    var organizationId: String? = null
    var referenceUrl: String? = null
    var threadId: String? = null
    reader.beginObject()
    // Keys may come in any order, a repeated key overwrites the earlier value, and a key never
    // seen leaves its local at null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> __typename = nullableStringAdapter.fromJson(reader)
        1 -> accountId = nullableIntAdapter.fromJson(reader)
        2 -> body = nullableStringAdapter.fromJson(reader)
        3 -> contextId = nullableStringAdapter.fromJson(reader)
        4 -> createdAt = nullableStringAdapter.fromJson(reader)
        5 -> creator = nullableCreatorAdapter.fromJson(reader)
        6 -> id = nullableStringAdapter.fromJson(reader)
        7 -> mentions = nullableAnyAdapter.fromJson(reader)
        8 -> organizationId = nullableStringAdapter.fromJson(reader)
        9 -> referenceUrl = nullableStringAdapter.fromJson(reader)
        10 -> threadId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence check is made, so an empty JSON object {} still yields an instance with all
    // eleven properties null.
    return UserInputQuery.Response.Data.CollaborationCreateComment(
        __typename = __typename,
        accountId = accountId,
        body = body,
        contextId = contextId,
        createdAt = createdAt,
        creator = creator,
        id = id,
        mentions = mentions,
        organizationId = organizationId,
        referenceUrl = referenceUrl,
        threadId = threadId,
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: UserInputQuery.Response.Data.CollaborationCreateComment?): Unit {
    // The adapter rejects a null root object; a caller that needs a JSON null written must use the
    // nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.__typename)
    writer.name("accountId")
    nullableIntAdapter.toJson(writer, value_.accountId)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("contextId")
    nullableStringAdapter.toJson(writer, value_.contextId)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("creator")
    nullableCreatorAdapter.toJson(writer, value_.creator)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("mentions")
    nullableAnyAdapter.toJson(writer, value_.mentions)
    writer.name("organizationId")
    nullableStringAdapter.toJson(writer, value_.organizationId)
    writer.name("referenceUrl")
    nullableStringAdapter.toJson(writer, value_.referenceUrl)
    writer.name("threadId")
    nullableStringAdapter.toJson(writer, value_.threadId)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(UserInputQuery.Response.Data.CollaborationCreateComment)"
}
