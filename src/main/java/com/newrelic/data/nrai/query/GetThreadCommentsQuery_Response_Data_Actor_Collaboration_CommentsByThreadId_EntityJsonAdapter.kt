/*
 * Maps one comment JSON object with eighteen known keys to Entity. Eleven keys are read as
 * strings; the rest are a boxed Int accountId, a nested creator object, a Boolean edited flag and
 * four untyped values. Five adapters, fetched once from Moshi, serve all eighteen keys. fromJson
 * fills local variables by key index and constructs the Entity once the object closes. toJson
 * writes every key in the same order as options.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The position of each name in options fixes the index used in fromJson. Adding or removing a key
 * means keeping options, the when branches, the constructor call and toJson in step.
 */
@Suppress("ClassName", "NAME_SHADOWING")
class GetThreadCommentsQuery_Response_Data_Actor_Collaboration_CommentsByThreadId_EntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity>() {
  /**
   * Options prepares the eighteen names for matching by selectName. A name's position in this list
   * is the index used below, from "__typename" at 0 to "threadId" at 17.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "accountId", "body",
      "contextId", "createdAt", "creator", "creatorId", "edited", "externalApplicationType",
      "externalCreator", "externalCreatorId", "id", "organizationId", "referenceUrl", "replyTo",
      "syncStatuses", "systemMessageType", "threadId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "__typename")

  /**
   * accountId is read as an int, so 42 works, but 42.5 or a number beyond Int range fails the
   * whole Entity read.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "accountId")

  private val nullableCreatorAdapter:
      JsonAdapter<GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity.Creator?>
      = moshi.adapter(GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity.Creator::class.java,
      emptySet(), "creator")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "edited")

  /**
   * Four keys share this untyped adapter, so their values arrive in whatever JSON shape appears:
   * String, Double, Boolean, Map, List or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "externalCreator")

  override
      fun fromJson(reader: JsonReader): GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity {
    // Every local starts null, so a key absent from the JSON yields a null property in the Entity
    // rather than an error.
    var typename: String? = null
    var accountId: Int? = null
    var body: String? = null
    var contextId: String? = null
    var createdAt: String? = null
    var creator: GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity.Creator?
        = null
    var creatorId: String? = null
    var edited: Boolean? = null
    var externalApplicationType: String? = null
    var externalCreator: Any? = null
    var externalCreatorId: Any? = null
    var id: String? = null
    var organizationId: String? = null
    var referenceUrl: String? = null
    var replyTo: String? = null
    var syncStatuses: Any? = null
    var systemMessageType: Any? = null
    var threadId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"id":"c1","edited":true}, "id" matches index 11 and "edited" matches index
      // 7, and the other sixteen properties stay null.
      when (reader.selectName(options)) {
        0 -> typename = nullableStringAdapter.fromJson(reader)
        1 -> accountId = nullableIntAdapter.fromJson(reader)
        2 -> body = nullableStringAdapter.fromJson(reader)
        3 -> contextId = nullableStringAdapter.fromJson(reader)
        4 -> createdAt = nullableStringAdapter.fromJson(reader)
        5 -> creator = nullableCreatorAdapter.fromJson(reader)
        6 -> creatorId = nullableStringAdapter.fromJson(reader)
        7 -> edited = nullableBooleanAdapter.fromJson(reader)
        8 -> externalApplicationType = nullableStringAdapter.fromJson(reader)
        // A numeric externalCreator such as 7 is stored as the Double 7.0, since the untyped
        // adapter reads every JSON number that way.
        9 -> externalCreator = nullableAnyAdapter.fromJson(reader)
        10 -> externalCreatorId = nullableAnyAdapter.fromJson(reader)
        11 -> id = nullableStringAdapter.fromJson(reader)
        12 -> organizationId = nullableStringAdapter.fromJson(reader)
        13 -> referenceUrl = nullableStringAdapter.fromJson(reader)
        14 -> replyTo = nullableStringAdapter.fromJson(reader)
        15 -> syncStatuses = nullableAnyAdapter.fromJson(reader)
        16 -> systemMessageType = nullableAnyAdapter.fromJson(reader)
        17 -> threadId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens only after endObject returns, so a truncated or malformed object throws
    // instead of yielding a partial Entity.
    return GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity(
        __typename = typename,
        accountId = accountId,
        body = body,
        contextId = contextId,
        createdAt = createdAt,
        creator = creator,
        creatorId = creatorId,
        edited = edited,
        externalApplicationType = externalApplicationType,
        externalCreator = externalCreator,
        externalCreatorId = externalCreatorId,
        id = id,
        organizationId = organizationId,
        referenceUrl = referenceUrl,
        replyTo = replyTo,
        syncStatuses = syncStatuses,
        systemMessageType = systemMessageType,
        threadId = threadId
    )
  }

  override
      fun toJson(writer: JsonWriter, `value`: GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity?) {
    // A null Entity is rejected rather than written. A nullSafe() wrapper handles null before this
    // method runs.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options. A null property still gets its name written, and
    // the writer's serializeNulls setting decides whether it survives in the output.
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value.__typename)
    writer.name("accountId")
    nullableIntAdapter.toJson(writer, value.accountId)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("contextId")
    nullableStringAdapter.toJson(writer, value.contextId)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("creator")
    nullableCreatorAdapter.toJson(writer, value.creator)
    writer.name("creatorId")
    nullableStringAdapter.toJson(writer, value.creatorId)
    writer.name("edited")
    nullableBooleanAdapter.toJson(writer, value.edited)
    writer.name("externalApplicationType")
    nullableStringAdapter.toJson(writer, value.externalApplicationType)
    writer.name("externalCreator")
    nullableAnyAdapter.toJson(writer, value.externalCreator)
    writer.name("externalCreatorId")
    nullableAnyAdapter.toJson(writer, value.externalCreatorId)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("organizationId")
    nullableStringAdapter.toJson(writer, value.organizationId)
    writer.name("referenceUrl")
    nullableStringAdapter.toJson(writer, value.referenceUrl)
    writer.name("replyTo")
    nullableStringAdapter.toJson(writer, value.replyTo)
    writer.name("syncStatuses")
    nullableAnyAdapter.toJson(writer, value.syncStatuses)
    writer.name("systemMessageType")
    nullableAnyAdapter.toJson(writer, value.systemMessageType)
    writer.name("threadId")
    nullableStringAdapter.toJson(writer, value.threadId)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetThreadCommentsQuery.Response.Data.Actor.Collaboration.CommentsByThreadId.Entity)"
}
