/*
 * Reads and writes Response.Data.Actor, whose single field savedViews is delegated to the adapter
 * Moshi returns for SavedViews; like the Response and Data adapters, it reads one known name per
 * object and skips the rest.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetInfraSavedViewsQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraSavedViewsQuery.Response.Data.Actor>() {

    /**
     * Index 0 stands for savedViews; every other name gives -1.
     */
    private val options = JsonReader.Options.of("savedViews")

    private val nullableSavedViewsAdapter = moshi.adapter<GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews?>(
        GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews::class.java,
        emptySet(),
        "savedViews"
    )

    override fun fromJson(reader: JsonReader): GetInfraSavedViewsQuery.Response.Data.Actor {
        var savedViews: GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated savedViews name overwrites the earlier value, so the last one in the
                // object is kept.
                0 -> savedViews = nullableSavedViewsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value keeps the reader aligned, so a field added to actor
                    // in the response does not break the parse.
                    reader.skipValue()
                }
            }
        }
        // If savedViews never appeared, the variable keeps its initial null and Actor(null) is
        // returned.
        reader.endObject()
        return GetInfraSavedViewsQuery.Response.Data.Actor(
            savedViews
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetInfraSavedViewsQuery.Response.Data.Actor?) {
        // A null Actor is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // savedViews is written on every call, with its value, null included, handled by the
        // SavedViews adapter.
        writer.name("savedViews")
        nullableSavedViewsAdapter.toJson(writer, value_.savedViews)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(65) { append("GeneratedJsonAdapter(GetInfraSavedViewsQuery.Response.Data.Actor)") }
}
