/*
 * Converts the actor level, whose one field is account. fromJson walks the object's keys, hands
 * the account value to the account adapter, and builds an Actor from whatever it found.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterAttributesQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterAttributesQuery.Response.Data.Actor>() {
    /**
     * Only account is matched: selectName gives 0 for it and -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val nullableAccountAdapter: JsonAdapter<FilterAttributesQuery.Response.Data.Actor.Account?> = moshi.adapter(FilterAttributesQuery.Response.Data.Actor.Account::class.java, emptySet(), "account")

    override fun fromJson(reader: JsonReader): FilterAttributesQuery.Response.Data.Actor {
        var account: FilterAttributesQuery.Response.Data.Actor.Account? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> account = nullableAccountAdapter.fromJson(reader)
                -1 -> {
                    // skipName then skipValue discard an unknown key together with its value,
                    // nested objects included, keeping the reader aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterAttributesQuery.Response.Data.Actor(
            account = account,
        )
    }

    /**
     * A null Actor is rejected here, but a null account property is passed to the nested adapter
     * unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: FilterAttributesQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterAttributesQuery.Response.Data.Actor)"
}
