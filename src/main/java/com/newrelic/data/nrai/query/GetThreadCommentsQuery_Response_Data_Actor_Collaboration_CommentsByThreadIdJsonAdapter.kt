/*
 * Maps one page of thread comments to CommentsByThreadId: its type name, a list of entity objects,
 * a paging flag, two cursors and a total count. One adapter per value type is fetched from Moshi
 * once, at construction, and reused across keys, so the string adapter reads both "__typename" and
 * "nextCursor". fromJson dispatches each key by its index in options and builds the page from
 * whatever keys were present. toJson writes all six keys in options order.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("ClassName")
class GetThreadCommentsQuery_Response_Data_Actor_Collaboration_CommentsByThreadIdJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "entities",
      "hasPreviousPage", "nextCursor", "prevCursor", "totalCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "__typename")

  /**
   * Built from a parameterized List<Entity> type, so Moshi returns a collection adapter that reads
   * each array element through the Entity adapter. A JSON null element stays null in the list.
   */
  private val nullableListOfNullableEntityAdapter:
      JsonAdapter<List<GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity?>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity::class.java),
      emptySet(), "entities")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasPreviousPage")

  /**
   * Untyped: Moshi's Object adapter reads a JSON number as Double, an object as Map and an array
   * as List, so a prevCursor of 3 comes back as 3.0. On write, it picks an adapter from the
   * value's runtime class.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "prevCursor")

  /**
   * Boxed Int, so a missing or null totalCount can stay null. A number with a fraction or outside
   * Int range makes the read fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCount")

  override
      fun fromJson(reader: JsonReader): GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId {
    var typename: String? = null
    var entities: List<GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity?>?
        = null
    var hasPreviousPage: Boolean? = null
    var nextCursor: String? = null
    var prevCursor: Any? = null
    var totalCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: "totalCount" sits sixth in options, so selectName returns 5 and its value goes to
      // nullableIntAdapter.
      when (reader.selectName(options)) {
        0 -> typename = nullableStringAdapter.fromJson(reader)
        1 -> entities = nullableListOfNullableEntityAdapter.fromJson(reader)
        2 -> hasPreviousPage = nullableBooleanAdapter.fromJson(reader)
        3 -> nextCursor = nullableStringAdapter.fromJson(reader)
        4 -> prevCursor = nullableAnyAdapter.fromJson(reader)
        5 -> totalCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId(
        __typename = typename,
        entities = entities,
        hasPreviousPage = hasPreviousPage,
        nextCursor = nextCursor,
        prevCursor = prevCursor,
        totalCount = totalCount
    )
  }

  override
      fun toJson(writer: JsonWriter, `value`: GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value.__typename)
    writer.name("entities")
    nullableListOfNullableEntityAdapter.toJson(writer, value.entities)
    writer.name("hasPreviousPage")
    nullableBooleanAdapter.toJson(writer, value.hasPreviousPage)
    writer.name("nextCursor")
    nullableStringAdapter.toJson(writer, value.nextCursor)
    writer.name("prevCursor")
    nullableAnyAdapter.toJson(writer, value.prevCursor)
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value.totalCount)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId)"
}
