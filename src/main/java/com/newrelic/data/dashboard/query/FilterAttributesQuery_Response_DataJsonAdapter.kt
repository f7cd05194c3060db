/*
 * Converts the data level, which holds only actor. The actor object itself is read and written by
 * the adapter Moshi supplies for that type.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterAttributesQuery_Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterAttributesQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<FilterAttributesQuery.Response.Data.Actor?> = moshi.adapter(FilterAttributesQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    /**
     * Any key other than actor is skipped with its whole value, so extra fields in the JSON are
     * tolerated and dropped.
     */
    override fun fromJson(reader: JsonReader): FilterAttributesQuery.Response.Data {
        // Stays null when actor is absent, and if actor appears twice the later value wins.
        var actor: FilterAttributesQuery.Response.Data.Actor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actor = nullableActorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterAttributesQuery.Response.Data(
            actor = actor,
        )
    }

    /**
     * Writes the actor key even when the property is null, leaving the nested adapter to write the
     * value.
     */
    override fun toJson(writer: JsonWriter, value_: FilterAttributesQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterAttributesQuery.Response.Data)"
}
