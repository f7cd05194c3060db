/*
 * Decodes and encodes the data object of the mutation reply, whose one recognized key holds the
 * created connection record. The record itself is read and written by an adapter that moshi
 * supplies for CollaborationCreateExternalServiceConnection. fromJson accepts extra keys and
 * absent ones, and toJson writes the single key followed by the record adapter's output.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateThreadServiceConnectionQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateThreadServiceConnectionQuery.Response.Data>() {
    /**
     * Options prepares the key once, so selectName can match it on each read; its index 0 is the
     * only positive case that fromJson handles.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("collaborationCreateExternalServiceConnection")

    private val nullableCollaborationCreateExternalServiceConnectionAdapter: JsonAdapter<CreateThreadServiceConnectionQuery.Response.Data.CollaborationCreateExternalServiceConnection?> =
        moshi.adapter(
            CreateThreadServiceConnectionQuery.Response.Data.CollaborationCreateExternalServiceConnection::class.java,
            emptySet(), "collaborationCreateExternalServiceConnection"
        )

    override fun fromJson(reader: JsonReader): CreateThreadServiceConnectionQuery.Response.Data {
        var collaborationCreateExternalServiceConnection: CreateThreadServiceConnectionQuery.Response.Data.CollaborationCreateExternalServiceConnection? =
            null
        reader.beginObject()
        while (reader.hasNext()) {
            // If the key appears twice, the later value overwrites the earlier one; if it never
            // appears, the returned Data holds null.
            when (reader.selectName(options)) {
                0 -> collaborationCreateExternalServiceConnection =
                    nullableCollaborationCreateExternalServiceConnectionAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName left the unmatched key unread, so skipName consumes it first and
                    // this call then drops its value, whatever its shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateThreadServiceConnectionQuery.Response.Data(
            collaborationCreateExternalServiceConnection = collaborationCreateExternalServiceConnection
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateThreadServiceConnectionQuery.Response.Data?
    ) {
        if (value_ == null) {
            // A null Data cannot be written by this adapter; callers that need null must wrap it
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collaborationCreateExternalServiceConnection")
        // With a writer that does not serialize nulls, a null record is dropped together with the
        // name written just above it.
        nullableCollaborationCreateExternalServiceConnectionAdapter.toJson(
            writer,
            value_.collaborationCreateExternalServiceConnection
        )
        writer.endObject()
    }

    /**
     * The capacity of 70 is the exact length of the appended text.
     */
    override fun toString(): String =
        buildString(70) { append("GeneratedJsonAdapter(CreateThreadServiceConnectionQuery.Response.Data)") }
}
