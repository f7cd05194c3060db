/*
 * Converts each element of the "results" array to
 * GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql.Result and back, where both "key"
 * and "type" are required non-null strings. fromJson collects the two values in locals, then
 * builds Result, raising a Moshi data error for a null or absent member. No default-argument path
 * exists here.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable
import com.newrelic.data.infrastructure.query.GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetInfraLocalAttributesQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
    /**
     * selectName maps "key" to 0 and "type" to 1; other names give -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "type")

    /**
     * One non-null String adapter serves both members; the "key" label is only passed to the
     * adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): Result {
        var reader: JsonReader = reader
        var key: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull at once; a repeated "key" keeps the last
                // value.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are reported only after the whole object is consumed. Example: {"key":
        // "a"} reads fully, then throws missingProperty for "type".
        return Result(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Result?) {
        var writer: JsonWriter = writer
        // Null cannot be written here; callers need nullSafe for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Returns the result of StringTable.lookup for this index and label.
     */
    override fun toString(): String = StringTable.lookup(90,"GeneratedJsonAdapter(GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql.Result)")
}
