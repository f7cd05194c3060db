/*
 * Reads and writes the nrql object, whose only member results is a list of rows, each a map from
 * string keys to values of any JSON type. Unlike the other levels it keeps no mask or cached
 * constructor, because results has no default and a missing name simply leaves it null.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrowserJsErrorTraceQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrowserJsErrorTraceQuery.Response.Data.Actor.Account.NrdbQuery>() {

    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * The list and map types are built with Types, since a Class object alone cannot express the
     * element types of a List of Map.
     */
    private val nullableListOfMapOfStringNullableAnyAdapter:
        JsonAdapter<List<Map<String, Any?>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java,
                ),
            ),
            emptySet(),
            "results",
        )

    override fun fromJson(
        reader: JsonReader,
    ): BrowserJsErrorTraceQuery.Response.Data.Actor.Account.NrdbQuery {
        // Stays null when the object has no results key; the constructor receives that null
        // directly.
        var results: List<Map<String, Any?>>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated results name replaces the earlier list rather than appending to
                    // it.
                    results = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    // Other members are skipped, so only results affects the outcome.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The direct constructor always suffices here, because results is passed explicitly
        // whether or not it was seen.
        return BrowserJsErrorTraceQuery.Response.Data.Actor.Account.NrdbQuery(
            results = results,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BrowserJsErrorTraceQuery.Response.Data.Actor.Account.NrdbQuery?,
    ) {
        if (value == null) {
            // Requires a non-null NrdbQuery; a null one must go through a null-tolerant wrapper.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("results")

        // Writes null when results is null, so the results name always appears in the output.
        nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("BrowserJsErrorTraceQuery.Response.Data.Actor.Account.NrdbQuery")
        append(')')
    }
}
