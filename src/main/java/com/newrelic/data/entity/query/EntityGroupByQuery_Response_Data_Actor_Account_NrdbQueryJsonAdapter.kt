/*
 * Converts an NrdbQuery to and from a JSON object whose "results" key holds an array of
 * KeySetResult items. Unlike the adapters above it in the chain, it keeps no mask and no
 * reflective constructor. The constructor is always called with whatever was read. A missing key
 * and an explicit null both yield results = null.
 */
package com.newrelic.data.entity.query

import com.newrelic.core.quabedor.response.KeySetResult
import com.newrelic.data.entity.query.EntityGroupByQuery.Response.Data.Actor.Account.NrdbQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class EntityGroupByQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NrdbQuery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Built from the parameterized type List<KeySetResult>, so Moshi resolves a list adapter that
     * reads each element with the adapter for KeySetResult.
     */
    private val nullableListOfKeySetResultAdapter: JsonAdapter<List<KeySetResult>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        KeySetResult::class.java), emptySet(), "results")

    override fun fromJson(reader: JsonReader): NrdbQuery {
        var results: List<KeySetResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "results" key replaces the earlier list instead of merging the
                    // two.
                    results = nullableListOfKeySetResultAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped, so they are not written back out by toJson.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No default is applied here: results stays null unless the key held an array.
        return NrdbQuery(
            results = results,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NrdbQuery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // A null list goes to the list adapter unchanged.
        nullableListOfKeySetResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    /**
     * 78 = 21 + 56 for the type name + 1.
     */
    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("EntityGroupByQuery.Response.Data.Actor.Account.NrdbQuery").append(')')
    }
}
