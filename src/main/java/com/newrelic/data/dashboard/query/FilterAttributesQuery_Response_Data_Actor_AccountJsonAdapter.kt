/*
 * Converts the account level, which holds only nrql. Reading matches nrql by index, skips other
 * keys, and returns an Account whose nrql is null when the key is absent. Writing emits the nrql
 * key and delegates its value.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterAttributesQuery_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterAttributesQuery.Response.Data.Actor.Account>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    /**
     * Fetched once per adapter instance and reused for every nrql value read or written.
     */
    private val nullableNrqlAdapter: JsonAdapter<FilterAttributesQuery.Response.Data.Actor.Account.Nrql?> = moshi.adapter(FilterAttributesQuery.Response.Data.Actor.Account.Nrql::class.java, emptySet(), "nrql")

    override fun fromJson(reader: JsonReader): FilterAttributesQuery.Response.Data.Actor.Account {
        var nrql: FilterAttributesQuery.Response.Data.Actor.Account.Nrql? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nrql = nullableNrqlAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader leaves this object and the caller continues
        // at its next key.
        reader.endObject()
        return FilterAttributesQuery.Response.Data.Actor.Account(
            nrql = nrql,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterAttributesQuery.Response.Data.Actor.Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        nullableNrqlAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterAttributesQuery.Response.Data.Actor.Account)"
}
