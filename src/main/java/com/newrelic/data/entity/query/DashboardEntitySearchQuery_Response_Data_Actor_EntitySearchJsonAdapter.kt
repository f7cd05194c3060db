/*
 * Converts DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch to and from a JSON object
 * with "count" and "results". count goes through Moshi's boxed Int adapter, so it may be null, and
 * results goes through the Results adapter. Each key read clears its own bit in mask0. Once the
 * object ends, the mask shows which constructor parameters were supplied and which are left to
 * their Kotlin defaults. The default-argument constructor is fetched reflectively only when some
 * key is missing, and is then kept in constructorRef.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DashboardEntitySearchQuery_Response_Data_Actor_EntitySearchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "results")

    /**
     * Requesting the boxed Integer type gives a nullable int adapter, so a JSON null count is
     * accepted rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "count")

    private val nullableResultsAdapter:
            JsonAdapter<DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results?> =
        moshi.adapter(DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results::class.java,
            emptySet(), "results")

    @Volatile
    private var constructorRef: Constructor<DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch>? = null

    override fun fromJson(reader: JsonReader): DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch {
        var count: Int? = null
        var results: DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results? = null
        // Bit 0 stands for count and bit 1 for results, matching constructor order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Options indices follow the order given to JsonReader.Options.of: 0 is "count" and 1
            // is "results". If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    results = nullableResultsAdapter.fromJson(reader)
                    // 0xfffffffd clears only bit 1.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: both keys give -1, then 0xfffffffe, then 0xfffffffc, which matches. With only
        // "count" the mask stays 0xfffffffe, so bit 1 tells the default constructor to use the
        // default for results.
        return if (mask0 == 0xfffffffc.toInt()) {
            DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch(
                count = count,
                results = results
            )
        } else {
            // Parameter types must line up exactly: boxed Integer, Results, primitive int mask,
            // then the marker. A mismatch would make getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor = constructorRef ?:
                    DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType, DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // count and results are passed in constructor order. Slots whose mask bit is set are
            // ignored in favour of defaults.
            localConstructor.newInstance(
                count,
                results,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter,
            value_: DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written in a fixed order whatever their values, and the writer decides
        // whether null values are kept.
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("results")
        nullableResultsAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String = buildString(81) {
        append("GeneratedJsonAdapter(").append("DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch"
                )
        append(')')
    }
}
