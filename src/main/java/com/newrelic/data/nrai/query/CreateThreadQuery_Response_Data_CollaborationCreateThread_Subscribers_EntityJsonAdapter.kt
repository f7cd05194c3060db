/*
 * Converts one subscriber entry (a type name, a subscription flag and three string ids) between
 * JSON and its Kotlin form with Moshi. Two shared adapters handle the fields: one for nullable
 * strings, reused for four fields, and one for a boxed Boolean. Reading accepts missing, reordered
 * and unknown keys. Writing calls name for all five keys in the order listed in options.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CreateThreadQuery_Response_Data_CollaborationCreateThread_Subscribers_EntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers.Entity>() {
    /**
     * Indices 0 to 4 here must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("__typename", "activelySubscribed", "id",
        "threadId", "userId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "__typename")

    /**
     * Boolean::class.javaObjectType is java.lang.Boolean, so "activelySubscribed": null reads as
     * null rather than throwing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "activelySubscribed")

    override fun fromJson(reader: JsonReader): CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers.Entity
            = reader.run {
        beginObject()
        var __typename: String? = null
        var activelySubscribed: Boolean? = null
        var id: String? = null
        var threadId: String? = null
        var userId: String? = null
        while (hasNext()) {
            // For {"userId":"u","id":"x"} the loop sets userId through branch 4, then id through
            // branch 2; threadId and the other fields stay null.
            when (selectName(options)) {
                0 -> __typename = nullableStringAdapter.fromJson(this)
                1 -> activelySubscribed = nullableBooleanAdapter.fromJson(this)
                2 -> id = nullableStringAdapter.fromJson(this)
                3 -> threadId = nullableStringAdapter.fromJson(this)
                4 -> userId = nullableStringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers.Entity(
                __typename = __typename,
                activelySubscribed = activelySubscribed,
                id = id,
                threadId = threadId,
                userId = userId
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers.Entity?): Unit =
            writer.run {
        if (value_ == null) {
            // The throw comes before beginObject, so a null value leaves nothing half-written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("__typename")
        nullableStringAdapter.toJson(writer, value_.__typename)
        name("activelySubscribed")
        nullableBooleanAdapter.toJson(writer, value_.activelySubscribed)
        name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        name("threadId")
        nullableStringAdapter.toJson(writer, value_.threadId)
        name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        endObject()
    }

    /**
     * 98 is 21 prefix characters, plus 76 for the type name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(98) {
        append("GeneratedJsonAdapter(").append("CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers.Entity")
                .append(')')
    }
}
