/*
 * Maps the thread object of a create-thread response to and from JSON with Moshi. Five shared
 * adapters, built once from the Moshi instance, cover the field types: nullable strings, boxed
 * ints, boxed booleans, an untyped Any adapter and a nested Subscribers adapter. fromJson fills
 * one local per field in whatever key order the input uses, then builds the object. toJson writes
 * all nineteen fields in a fixed order.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CreateThreadQuery_Response_Data_CollaborationCreateThreadJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateThreadQuery.Response.Data.CollaborationCreateThread>() {
    /**
     * The position of each name is the index selectName returns, so "subscribers" at position 18
     * pairs with branch 18 below; adding or reordering a name here means renumbering every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("__typename", "accountId", "commentCount",
        "comments", "contextId", "createdAt", "creatorId", "deactivated", "deletedCommentCount",
        "externalServiceConnections", "firstCommentId", "id", "latestCommentCreatorId", "latestCommentId",
        "latestCommentTime", "modifiedAt", "referenceUrl", "status", "subscribers")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "__typename")

    /**
     * javaObjectType asks for java.lang.Integer rather than primitive int, so a JSON null is read
     * as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "accountId")

    /**
     * Values read through this adapter keep only their JSON shape: objects become maps, arrays
     * become lists and numbers become doubles, so a firstCommentId of 42 comes back as 42.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "comments")

    /**
     * Boxed Boolean, for the same reason of accepting null as the Int adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "deactivated")

    private val nullableSubscribersAdapter:
        JsonAdapter<CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers?> =
        moshi.adapter(CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers::class.java,
            emptySet(), "subscribers")

    override fun fromJson(reader: JsonReader): CreateThreadQuery.Response.Data.CollaborationCreateThread = reader.run {
        beginObject()
        // Each local starts null and stays null if its key never appears; a key seen twice keeps
        // its last value.
        var __typename: String? = null
        var accountId: Int? = null
        var commentCount: Int? = null
        var comments: Any? = null
        var contextId: String? = null
        var createdAt: String? = null
        var creatorId: String? = null
        var deactivated: Boolean? = null
        var deletedCommentCount: Int? = null
        var externalServiceConnections: Any? = null
        var firstCommentId: Any? = null
        var id: String? = null
        var latestCommentCreatorId: Any? = null
        var latestCommentId: Any? = null
        var latestCommentTime: Any? = null
        var modifiedAt: String? = null
        var referenceUrl: String? = null
        var status: String? = null
        var subscribers: CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers? = null
        while (hasNext()) {
            // Keys may arrive in any order; each match is routed by its index in options.
            when (selectName(options)) {
                0 -> __typename = nullableStringAdapter.fromJson(this)
                1 -> accountId = nullableIntAdapter.fromJson(this)
                2 -> commentCount = nullableIntAdapter.fromJson(this)
                3 -> comments = nullableAnyAdapter.fromJson(this)
                4 -> contextId = nullableStringAdapter.fromJson(this)
                5 -> createdAt = nullableStringAdapter.fromJson(this)
                6 -> creatorId = nullableStringAdapter.fromJson(this)
                7 -> deactivated = nullableBooleanAdapter.fromJson(this)
                8 -> deletedCommentCount = nullableIntAdapter.fromJson(this)
                9 -> externalServiceConnections = nullableAnyAdapter.fromJson(this)
                10 -> firstCommentId = nullableAnyAdapter.fromJson(this)
                11 -> id = nullableStringAdapter.fromJson(this)
                12 -> latestCommentCreatorId = nullableAnyAdapter.fromJson(this)
                13 -> latestCommentId = nullableAnyAdapter.fromJson(this)
                14 -> latestCommentTime = nullableAnyAdapter.fromJson(this)
                15 -> modifiedAt = nullableStringAdapter.fromJson(this)
                16 -> referenceUrl = nullableStringAdapter.fromJson(this)
                17 -> status = nullableStringAdapter.fromJson(this)
                18 -> subscribers = nullableSubscribersAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // On -1 the name is still unread, so skipName must come before skipValue; an
                    // unknown key such as "extra":{"a":1} is dropped whole, nested object
                    // included.
                    skipValue()
                }
            }
        }
        // endObject needs the reader to sit at the closing brace, which holds once hasNext returns
        // false.
        endObject()
        // No field is required, so the object is built even from {}, with every property null.
        CreateThreadQuery.Response.Data.CollaborationCreateThread(
                __typename = __typename,
                accountId = accountId,
                commentCount = commentCount,
                comments = comments,
                contextId = contextId,
                createdAt = createdAt,
                creatorId = creatorId,
                deactivated = deactivated,
                deletedCommentCount = deletedCommentCount,
                externalServiceConnections = externalServiceConnections,
                firstCommentId = firstCommentId,
                id = id,
                latestCommentCreatorId = latestCommentCreatorId,
                latestCommentId = latestCommentId,
                latestCommentTime = latestCommentTime,
                modifiedAt = modifiedAt,
                referenceUrl = referenceUrl,
                status = status,
                subscribers = subscribers
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: CreateThreadQuery.Response.Data.CollaborationCreateThread?): Unit = writer.run {
        // A null value cannot be written directly; callers that need that must wrap this adapter
        // with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, null or not; whether a null name and value pair actually appears
        // depends on the writer's serializeNulls setting.
        beginObject()
        name("__typename")
        nullableStringAdapter.toJson(writer, value_.__typename)
        name("accountId")
        nullableIntAdapter.toJson(writer, value_.accountId)
        name("commentCount")
        nullableIntAdapter.toJson(writer, value_.commentCount)
        name("comments")
        nullableAnyAdapter.toJson(writer, value_.comments)
        name("contextId")
        nullableStringAdapter.toJson(writer, value_.contextId)
        name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        name("creatorId")
        nullableStringAdapter.toJson(writer, value_.creatorId)
        name("deactivated")
        nullableBooleanAdapter.toJson(writer, value_.deactivated)
        name("deletedCommentCount")
        nullableIntAdapter.toJson(writer, value_.deletedCommentCount)
        name("externalServiceConnections")
        nullableAnyAdapter.toJson(writer, value_.externalServiceConnections)
        name("firstCommentId")
        nullableAnyAdapter.toJson(writer, value_.firstCommentId)
        name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        name("latestCommentCreatorId")
        nullableAnyAdapter.toJson(writer, value_.latestCommentCreatorId)
        name("latestCommentId")
        nullableAnyAdapter.toJson(writer, value_.latestCommentId)
        name("latestCommentTime")
        nullableAnyAdapter.toJson(writer, value_.latestCommentTime)
        name("modifiedAt")
        nullableStringAdapter.toJson(writer, value_.modifiedAt)
        name("referenceUrl")
        nullableStringAdapter.toJson(writer, value_.referenceUrl)
        name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        name("subscribers")
        // The nested object is written by the Subscribers adapter in place, inside this object's
        // braces.
        nullableSubscribersAdapter.toJson(writer, value_.subscribers)
        endObject()
    }

    /**
     * Capacity 79 is the exact length: 21 for the prefix with its parenthesis, 57 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(").append("CreateThreadQuery.Response.Data.CollaborationCreateThread")
                .append(')')
    }
}
