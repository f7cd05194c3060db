/*
 * Reads and writes the subscribers object of a created thread with Moshi: a type name plus a list
 * of entities. fromJson collects the two known keys in any order and skips the rest. The list goes
 * to a collection adapter that parses each element with the Entity adapter, and toJson writes both
 * fields back in a fixed order.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CreateThreadQuery_Response_Data_CollaborationCreateThread_SubscribersJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("__typename", "entities")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "__typename")

    /**
     * newParameterizedType builds the List<Entity> type, so Moshi supplies a list adapter whose
     * elements go through the Entity adapter.
     */
    private val nullableListOfNullableEntityAdapter: JsonAdapter<List<CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers.Entity>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers.Entity::class.java), emptySet(), "entities")

    override fun fromJson(reader: JsonReader): CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers =
        reader.run {
            beginObject()
            var __typename: String? = null
            var entities: List<CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers.Entity>? = null
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> __typename = nullableStringAdapter.fromJson(this)
                    // A JSON array of three objects here yields a three-element list; an absent
                    // key leaves entities null rather than empty.
                    1 -> entities = nullableListOfNullableEntityAdapter.fromJson(this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers(
                    __typename = __typename,
                    entities = entities
            )
        }

    override fun toJson(writer: JsonWriter,
            value_: CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers?): Unit = writer.run {
        if (value_ == null) {
            // The throw comes before beginObject, so a null value leaves nothing half-written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("__typename")
        nullableStringAdapter.toJson(writer, value_.__typename)
        name("entities")
        nullableListOfNullableEntityAdapter.toJson(writer, value_.entities)
        endObject()
    }

    /**
     * Capacity 91 equals 21 prefix characters, 69 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(91) {
        append("GeneratedJsonAdapter(").append("CreateThreadQuery.Response.Data.CollaborationCreateThread.Subscribers")
                .append(')')
    }
}
