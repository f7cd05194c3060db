/*
 * Reads and writes a ViewSearch value as a JSON object whose one known key, results, holds an
 * array of Result objects. A list adapter from Moshi for List<Result> turns the array into a List
 * and back, using the Result adapter for each element; other keys are skipped on reading. A
 * missing results key leaves the list null.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.data.infrastructure.query.GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class GetInfraSavedViewsQuery_Response_Data_Actor_SavedViews_ViewSearchJsonAdapter(moshi: Moshi) : JsonAdapter<ViewSearch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Types.newParameterizedType gives Moshi the full List<Result> type, which List::class.java
     * alone would lose to erasure.
     */
    private val nullableListOfNullableResultAdapter: JsonAdapter<List<ViewSearch.Result>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ViewSearch.Result::class.java), emptySet(), "results")

    public override fun fromJson(reader: JsonReader): ViewSearch {
        var results: List<ViewSearch.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> results = nullableListOfNullableResultAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ViewSearch(
            results = results
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ViewSearch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableListOfNullableResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    /**
     * Capacity 87: 21 prefix characters, 65 for the type name, 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(87) {
        append("GeneratedJsonAdapter(").append("GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch").append(')')
    }

}
