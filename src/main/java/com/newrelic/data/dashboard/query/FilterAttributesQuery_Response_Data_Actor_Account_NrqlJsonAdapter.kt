/*
 * Converts the nrql level, whose results key holds a JSON array of items with key and type.
 * Reading builds the list through an adapter for List<Item> and wraps it in Nrql, and writing
 * emits results followed by the list.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterAttributesQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterAttributesQuery.Response.Data.Actor.Account.Nrql>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Element conversion is delegated to whatever adapter Moshi holds for Item, via the
     * parameterized List type.
     */
    private val nullableListOfItemAdapter: JsonAdapter<List<FilterAttributesQuery.Response.Data.Actor.Account.Nrql.Item>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FilterAttributesQuery.Response.Data.Actor.Account.Nrql.Item::class.java), emptySet(), "results")

    override fun fromJson(reader: JsonReader): FilterAttributesQuery.Response.Data.Actor.Account.Nrql {
        // Null until results is seen, so a missing key gives Nrql(results = null), distinct from
        // an empty array, which gives an empty list.
        var results: List<FilterAttributesQuery.Response.Data.Actor.Account.Nrql.Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> results = nullableListOfItemAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Passed explicitly because results has no default value.
        return FilterAttributesQuery.Response.Data.Actor.Account.Nrql(
            results = results,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterAttributesQuery.Response.Data.Actor.Account.Nrql?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableListOfItemAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterAttributesQuery.Response.Data.Actor.Account.Nrql)"
}
