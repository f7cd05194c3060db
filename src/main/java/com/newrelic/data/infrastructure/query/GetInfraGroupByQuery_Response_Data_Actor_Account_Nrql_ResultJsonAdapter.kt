/*
 * Converts one query result entry, which has two required string members, "key" and "type",
 * between JSON and its model. Unlike the other response adapters, it has no mask or cached
 * constructor: fromJson reads both strings and fails if either is null or absent, and toJson
 * writes both back.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetInfraGroupByQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql.Result>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "type")

    /**
     * One String adapter serves both "key" and "type". When it returns null for a JSON null, the
     * read below turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "key")

    override fun toString(): String = buildString(82) {
        append("GeneratedJsonAdapter(").append("GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql.Result").append(')')
    }

    override
            fun fromJson(reader: JsonReader):
            GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql.Result
    {
        var key: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for either member fails immediately with unexpectedNull, which
                // names both the property and its JSON name.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                    reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
            }
        }
        reader.endObject()
        // A member missing from the object leaves its local as null, which missingProperty
        // reports. For {"key":"a"} the read fails on type.
        return GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql.Result(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override
            fun toJson(writer: JsonWriter,
                       value_: GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both members are non-null here, so each name is always followed by a string.
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
