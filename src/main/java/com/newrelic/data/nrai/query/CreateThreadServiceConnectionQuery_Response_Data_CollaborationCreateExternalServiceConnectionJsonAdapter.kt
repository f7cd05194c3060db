/*
 * Maps the connection record of the mutation reply to and from JSON, field by field. fromJson
 * starts every field as null and walks the object's keys once, matching each against an
 * eleven-name Options table whose index order fixes the when branches. It then builds the data
 * class from whatever values it found, and toJson writes the same eleven names in that order. Four
 * value adapters taken from moshi cover the field types, and one String adapter is shared by all
 * eight string fields.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateThreadServiceConnectionQuery_Response_Data_CollaborationCreateExternalServiceConnectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateThreadServiceConnectionQuery.Response.Data.CollaborationCreateExternalServiceConnection>() {
    /**
     * Each name's position is its selectName index, so reordering this list without renumbering
     * the when branches would store values in the wrong fields; for example "deactivated" is index
     * 5, and branch 5 reads it as a Boolean.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "__typename",
        "accountId",
        "channelId",
        "createdAt",
        "creatorId",
        "deactivated",
        "id",
        "organizationId",
        "sessionId",
        "threadId",
        "type"
    )

    /**
     * The name argument only labels this adapter in moshi's lookup errors; the one adapter serves
     * all eight String fields, not just __typename.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "__typename"
    )

    /**
     * javaObjectType requests the boxed Integer adapter so that a JSON null can be held; a number
     * with a fraction or one outside Int range makes decoding fail instead of being rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "accountId"
    )

    /**
     * Any decodes channelId by its JSON shape: objects become maps, arrays become lists, and every
     * number becomes a Double, so 42 reads back as 42.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(), "channelId"
    )

    /**
     * Boxed for the same reason as the Int adapter; a quoted "true" is rejected rather than
     * converted.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "deactivated"
    )

    override fun fromJson(reader: JsonReader): CreateThreadServiceConnectionQuery.Response.Data.CollaborationCreateExternalServiceConnection {
        var __typename: String? = null
        var accountId: Int? = null
        var channelId: Any? = null
        var createdAt: String? = null
        var creatorId: String? = null
        var deactivated: Boolean? = null
        var id: String? = null
        var organizationId: String? = null
        var sessionId: String? = null
        var threadId: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order; each match overwrites its variable, so a repeated key
            // keeps its last value and an absent key stays null.
            when (reader.selectName(options)) {
                0 -> __typename = nullableStringAdapter.fromJson(reader)
                1 -> accountId = nullableIntAdapter.fromJson(reader)
                2 -> channelId = nullableAnyAdapter.fromJson(reader)
                3 -> createdAt = nullableStringAdapter.fromJson(reader)
                4 -> creatorId = nullableStringAdapter.fromJson(reader)
                5 -> deactivated = nullableBooleanAdapter.fromJson(reader)
                6 -> id = nullableStringAdapter.fromJson(reader)
                7 -> organizationId = nullableStringAdapter.fromJson(reader)
                8 -> sessionId = nullableStringAdapter.fromJson(reader)
                9 -> threadId = nullableStringAdapter.fromJson(reader)
                10 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is nullable, so an empty object {} still yields a record with all eleven
        // fields null.
        return CreateThreadServiceConnectionQuery.Response.Data.CollaborationCreateExternalServiceConnection(
            __typename = __typename,
            accountId = accountId,
            channelId = channelId,
            createdAt = createdAt,
            creatorId = creatorId,
            deactivated = deactivated,
            id = id,
            organizationId = organizationId,
            sessionId = sessionId,
            threadId = threadId,
            type = type
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateThreadServiceConnectionQuery.Response.Data.CollaborationCreateExternalServiceConnection?
    ) {
        if (value_ == null) {
            // A null record is refused here; a null passed from the Data adapter is handled only
            // if that adapter was wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // This sequence fixes the output key order, whatever order the keys were read in.
        writer.beginObject()
        writer.name("__typename")
        // Null fields still pass through their adapters; a writer that does not serialize nulls
        // drops both the name and the value.
        nullableStringAdapter.toJson(writer, value_.__typename)
        writer.name("accountId")
        nullableIntAdapter.toJson(writer, value_.accountId)
        writer.name("channelId")
        nullableAnyAdapter.toJson(writer, value_.channelId)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("creatorId")
        nullableStringAdapter.toJson(writer, value_.creatorId)
        writer.name("deactivated")
        nullableBooleanAdapter.toJson(writer, value_.deactivated)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("organizationId")
        nullableStringAdapter.toJson(writer, value_.organizationId)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("threadId")
        nullableStringAdapter.toJson(writer, value_.threadId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * The capacity of 115 matches the length of the appended text exactly.
     */
    override fun toString(): String = buildString(115) {
        append("GeneratedJsonAdapter(CreateThreadServiceConnectionQuery.Response.Data.CollaborationCreateExternalServiceConnection)")
    }
}
