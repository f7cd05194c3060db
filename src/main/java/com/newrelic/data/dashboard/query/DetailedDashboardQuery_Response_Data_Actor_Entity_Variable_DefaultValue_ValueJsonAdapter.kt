/*
 * Converts the innermost default value, an object holding a required string under "string",
 * between JSON and DefaultValue.Value. fromJson scans every key and skips unknown ones. It checks
 * for the string only after endObject, so the reader has consumed the whole object before any
 * missing-key error is thrown.
 */
package com.newrelic.data.dashboard.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailedDashboardQuery_Response_Data_Actor_Entity_Variable_DefaultValue_ValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue.Value>()
        {
    private val options: JsonReader.Options = JsonReader.Options.of("string")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "string")

    override fun fromJson(reader: JsonReader):
            DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue.Value {
        var string: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once; a repeated key overwrites the earlier value.
                0 -> string = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("string", "string", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue.Value(
                        string = string ?: throw Util.missingProperty("string", "string", reader))
    }

    override fun toJson(writer: JsonWriter,
            value_: DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue.Value?) {
        // A null Value is rejected; wrap with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("string")
        // The property is non-null, so the non-null stringAdapter can write it directly.
        stringAdapter.toJson(writer, value_.string)
        writer.endObject()
    }

    override fun toString(): String =
            StringTable.build(99, "GeneratedJsonAdapter(DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue.Value)")
}
