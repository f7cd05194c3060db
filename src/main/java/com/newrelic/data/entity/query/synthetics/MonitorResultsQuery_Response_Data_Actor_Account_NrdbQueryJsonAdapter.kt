/*
 * Reads and writes NrdbQuery objects, whose one property "results" is a nullable list of Check
 * values. The list adapter comes from Moshi for the parameterized List<Check> type. Unlike the
 * neighbouring adapters, it keeps no presence mask and no cached constructor.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorResultsQuery.Response.Data.Actor.Account.NrdbQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MonitorResultsQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(moshi: Moshi) :
        JsonAdapter<NrdbQuery>() {
    public override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(")
        append("MonitorResultsQuery.Response.Data.Actor.Account.NrdbQuery")
        append(')')
    }

    private val options: JsonReader.Options

    private val nullableListOfCheckAdapter: JsonAdapter<List<NrdbQuery.Check>?>

    init {
        options = JsonReader.Options.of(
            "results"
        )

        // Types.newParameterizedType builds the List<Check> type, so Moshi returns a list adapter
        // that decodes each element as a Check.
        nullableListOfCheckAdapter = moshi.adapter<List<NrdbQuery.Check>?>(
            Types.newParameterizedType(List::class.java, NrdbQuery.Check::class.java),
            emptySet(), "results"
        )

    }

    public override fun fromJson(reader: JsonReader): NrdbQuery {
        reader.beginObject()

        var results: List<NrdbQuery.Check>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and an explicit null both leave results as null. A repeated key
                // keeps the last list.
                0 -> results = nullableListOfCheckAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Always the primary constructor, with results passed explicitly, so a missing key yields
        // null rather than any constructor default.
        return NrdbQuery(
            results = results
        )
    }

    public override fun toJson(writer: JsonWriter, value_: NrdbQuery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableListOfCheckAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
