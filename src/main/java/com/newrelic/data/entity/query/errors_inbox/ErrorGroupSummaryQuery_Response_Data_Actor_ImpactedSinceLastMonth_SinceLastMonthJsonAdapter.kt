/*
 * Reads and writes the JSON object for SinceLastMonth, which has one field, "results", a nullable
 * list of Result. The list is decoded and encoded by a delegate built for List<Result>, which uses
 * Moshi's Result adapter for each element. A one-bit mask tracks whether "results" appeared. The
 * primary constructor is used when it did, and the cached synthetic defaults constructor when it
 * did not.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable

import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ErrorGroupSummaryQuery_Response_Data_Actor_ImpactedSinceLastMonth_SinceLastMonthJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth>() {
    @Volatile
    private var constructorRef: Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * The parameterized List<Result> type makes Moshi decode each array element with the Result
     * adapter. A JSON null at the top level gives a null list.
     */
    private val nullableListOfNullableResultAdapter: JsonAdapter<List<SinceLastMonth.Result?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SinceLastMonth.Result::class.java),
                    emptySet(), "results")

    override fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth {
        reader.beginObject()
        var results: List<SinceLastMonth.Result?>? = null
        // Bit 0 is set until "results" is read. The value -2 means it was read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Any key other than "results" is skipped by the -1 branch, so extra members
                    // never fail the parse.
                    results = this.nullableListOfNullableResultAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // Reached only when "results" was present. A JSON null here gives a null list rather than
        // the declared default.
        if (mask0 == -2) {
            return SinceLastMonth(results as List<ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth.Result>?)
        }
        // The field was absent: use the synthetic defaults constructor with the presence mask
        val localConstructor = this.constructorRef ?: SinceLastMonth::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The mask -1 reaches this call only when "results" never appeared, and it tells the
        // synthetic constructor to use the default for that parameter.
        return localConstructor.newInstance(results, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // Writes the list through the same delegate, so each element goes out through the Result
        // adapter.
        nullableListOfNullableResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String = StringTable.buildString(102, "GeneratedJsonAdapter(ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth)")
}
