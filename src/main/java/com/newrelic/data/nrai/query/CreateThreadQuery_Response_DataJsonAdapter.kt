/*
 * Converts the top-level data object of a create-thread response between JSON and its Kotlin form
 * using Moshi. Reading walks one JSON object, hands the single known member to a nested adapter
 * taken from the Moshi instance, and skips every other member. Writing emits that one member back
 * through the same nested adapter.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CreateThreadQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateThreadQuery.Response.Data>() {
    /**
     * selectName returns 0 for the only listed key and -1 for any other, so the when branches
     * below must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collaborationCreateThread")

    private val nullableCollaborationCreateThreadAdapter:
        JsonAdapter<CreateThreadQuery.Response.Data.CollaborationCreateThread?> =
        moshi.adapter(CreateThreadQuery.Response.Data.CollaborationCreateThread::class.java,
            emptySet(), "collaborationCreateThread")

    override fun fromJson(reader: JsonReader): CreateThreadQuery.Response.Data = reader.run {
        beginObject()
        // Stays null when the key is missing, so an empty object {} yields Data with a null field;
        // if the key appears twice, the last value wins.
        var collaborationCreateThread: CreateThreadQuery.Response.Data.CollaborationCreateThread? = null
        while (hasNext()) {
            when (selectName(options)) {
                0 -> collaborationCreateThread = nullableCollaborationCreateThreadAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        CreateThreadQuery.Response.Data(
            collaborationCreateThread = collaborationCreateThread
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateThreadQuery.Response.Data?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("collaborationCreateThread")
        nullableCollaborationCreateThreadAdapter.toJson(writer, value_.collaborationCreateThread)
        endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CreateThreadQuery.Response.Data").append(')')
    }
}
