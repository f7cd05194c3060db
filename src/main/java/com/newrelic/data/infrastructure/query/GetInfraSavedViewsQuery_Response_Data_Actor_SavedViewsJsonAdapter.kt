/*
 * Reads and writes a SavedViews value as a JSON object whose one known key, viewSearch, is handled
 * by the ViewSearch adapter obtained from Moshi. fromJson keeps that key and discards any other
 * key with its value; toJson always writes it and delegates the value. The nested adapter is
 * fetched once in the constructor and shared by both directions.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.data.infrastructure.query.GetInfraSavedViewsQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetInfraSavedViewsQuery_Response_Data_Actor_SavedViewsJsonAdapter(moshi: Moshi) : JsonAdapter<Response.Data.Actor.SavedViews>() {
    private val options: JsonReader.Options = JsonReader.Options.of("viewSearch")

    private val nullableViewSearchAdapter: JsonAdapter<Response.Data.Actor.SavedViews.ViewSearch?> = moshi.adapter(Response.Data.Actor.SavedViews.ViewSearch::class.java, emptySet(), "viewSearch")

    public override fun fromJson(reader: JsonReader): Response.Data.Actor.SavedViews {
        var viewSearch: Response.Data.Actor.SavedViews.ViewSearch? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 without being consumed, which is why that branch skips the
            // name before the value.
            when (reader.selectName(options)) {
                0 -> viewSearch = nullableViewSearchAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Response.Data.Actor.SavedViews(
            viewSearch = viewSearch
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Response.Data.Actor.SavedViews?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("viewSearch")
        nullableViewSearchAdapter.toJson(writer, value_.viewSearch)
        writer.endObject()
    }

    /**
     * Capacity 76 is the exact text length: 21 for the prefix, 54 for the type name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(").append("GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews").append(')')
    }

}
