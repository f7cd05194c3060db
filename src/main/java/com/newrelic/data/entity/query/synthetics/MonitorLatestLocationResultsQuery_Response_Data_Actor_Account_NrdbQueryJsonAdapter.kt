/*
 * Reads and writes the object holding an optional "results" list. The list is read through a Moshi
 * adapter for a parameterized List of LatestResult. A missing key and a JSON null both leave
 * results null, because no default-arguments constructor is used here. toJson writes the list back
 * under "results".
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MonitorLatestLocationResultsQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery>() {
    private val options: JsonReader.Options
    /**
     * The adapter is declared to yield a list whose entries may be null, since element nulls come
     * from the JSON array as read.
     */
    private val nullableListOfLatestResultAdapter: JsonAdapter<List<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult?>?>
    override fun fromJson(reader: JsonReader): MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery {
        reader.beginObject()
        var results: List<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult?>? =
            null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated "results" key replaces the earlier list; unknown names fall to the -1
                // branch and are skipped.
                0 -> results = nullableListOfLatestResultAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The cast is not checked at runtime because of type erasure, so the list is handed over
        // exactly as read.
        return MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery(results as List<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult>?)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableListOfLatestResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery" + ")"
    }

    init {
        options = JsonReader.Options.of("results")
        // Builds the List type with LatestResult as its element, so Moshi can find an element
        // adapter for each entry.
        val type_results_ =
            Types.newParameterizedType(
                MutableList::class.java,
                MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult::class.java
            )
        nullableListOfLatestResultAdapter =
            moshi.adapter(type_results_, emptySet(), "results")
    }
}
