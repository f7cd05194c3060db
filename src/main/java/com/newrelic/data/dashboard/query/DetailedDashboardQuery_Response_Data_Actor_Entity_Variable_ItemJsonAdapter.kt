/*
 * Maps a variable Item, with optional "title" and "value" strings, to and from JSON. Both keys
 * share one nullable string adapter. A missing key and an explicit null both give a null property,
 * and neither fails the read.
 */
package com.newrelic.data.dashboard.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailedDashboardQuery_Response_Data_Actor_Entity_Variable_ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.Item>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "value")
    /**
     * Although it is labelled "title", this one adapter reads and writes both title and value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    override fun fromJson(reader: JsonReader):
            DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.Item {
        var title: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "title" and 1 is "value", following the options list; unknown keys come
            // back as -1 and are skipped.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.Item(
                        title = title,
                        value = value)
    }

    override fun toJson(writer: JsonWriter,
            value_: DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.Item?) {
        // A null Item throws instead of being written; nullSafe() is required to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String =
            StringTable.build(85, "GeneratedJsonAdapter(DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.Item)")
}
