/*
 * Converts the query's input variables, a single required "entityGuid" string, between JSON and
 * DetailedDashboardQuery.Variables. fromJson reads the object and skips unknown keys, and toJson
 * writes exactly that one key.
 */
package com.newrelic.data.dashboard.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailedDashboardQuery_VariablesJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedDashboardQuery.Variables>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entityGuid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "entityGuid")

    override fun fromJson(reader: JsonReader): DetailedDashboardQuery.Variables {
        var entityGuid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here and an absent key fails after the loop, so an empty
                // object {} is rejected too.
                0 -> entityGuid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("entityGuid", "entityGuid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailedDashboardQuery.Variables(
                entityGuid = entityGuid ?: throw Util.missingProperty("entityGuid", "entityGuid",
                        reader))
    }

    override fun toJson(writer: JsonWriter, value_: DetailedDashboardQuery.Variables?) {
        // Null Variables cannot be written by this adapter; wrap it with nullSafe() to write JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entityGuid")
        stringAdapter.toJson(writer, value_.entityGuid)
        writer.endObject()
    }

    override fun toString(): String =
            StringTable.build(54, "GeneratedJsonAdapter(DetailedDashboardQuery.Variables)")
}
