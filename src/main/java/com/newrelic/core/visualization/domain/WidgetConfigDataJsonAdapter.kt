/*
 * Converts WidgetConfigData to and from a JSON object one property at a time, using delegate
 * adapters that are looked up from the Moshi instance once, at construction. Reading matches each
 * key against a fixed name list by index, keeps the value in a local variable, skips unknown keys,
 * and builds the object only after the whole JSON object is consumed. Writing emits the properties
 * in the same order as that list, through the same delegates. Properties of the same type share
 * one delegate, so the string adapter serves source, orderBy and rawMetricName.
 */
package com.newrelic.core.visualization.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class WidgetConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetConfigData>() {
    /**
     * Each name's position here is the number matched in fromJson's when branches, so a reordered
     * or inserted name must be mirrored there; for example "limit" is index 8 and lands in branch
     * 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source", "nrql", "nrqlFilters",
        "compareWith", "duration", "endTime", "entityIds", "facet", "limit", "metrics", "orderBy",
        "rawMetricName", "rawFormats")

    /**
     * The trailing property name is only used by Moshi to describe a failed lookup; the same
     * adapter also reads and writes orderBy and rawMetricName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "source")

    private val nullableListOfNrqlQueryAdapter: JsonAdapter<List<NrqlQuery>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NrqlQuery::class.java),
            emptySet(), "nrql")

    private val nullableListOfNrqlFilterAdapter: JsonAdapter<List<NrqlFilter>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NrqlFilter::class.java),
            emptySet(), "nrqlFilters")

    private val nullableListOfCompareAdapter: JsonAdapter<List<Compare>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Compare::class.java),
            emptySet(), "compareWith")

    /**
     * javaObjectType requests the boxed Long adapter, which accepts JSON null and returns null
     * instead of failing; it is shared by duration and endTime.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "duration")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(),
            "entityIds")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "facet")

    /**
     * Boxed Int for the same reason, so a JSON null limit reads as null rather than throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "limit")

    private val nullableListOfMetricAdapter: JsonAdapter<List<Metric>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Metric::class.java), emptySet(),
            "metrics")

    private val nullableListOfRawFormatAdapter: JsonAdapter<List<RawFormat>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RawFormat::class.java),
            emptySet(), "rawFormats")

    /**
     * The capacity of 38 is the exact length of "GeneratedJsonAdapter(WidgetConfigData)": 21 + 16
     * + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WidgetConfigData").append(')')
    }

    override fun fromJson(reader: JsonReader): WidgetConfigData {
        // Every local starts at null, so a missing key and an explicit JSON null give the same
        // result, matching the constructor defaults.
        var source: String? = null
        var nrql: List<NrqlQuery>? = null
        var nrqlFilters: List<NrqlFilter>? = null
        var compareWith: List<Compare>? = null
        var duration: Long? = null
        var endTime: Long? = null
        var entityIds: List<Long>? = null
        var facet: List<String>? = null
        var limit: Int? = null
        var metrics: List<Metric>? = null
        var orderBy: String? = null
        var rawMetricName: String? = null
        var rawFormats: List<RawFormat>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when it is not listed; a key
            // that appears twice is simply read again and the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its whole value, nested arrays and objects
                    // included, keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> source = nullableStringAdapter.fromJson(reader)
                1 -> nrql = nullableListOfNrqlQueryAdapter.fromJson(reader)
                2 -> nrqlFilters = nullableListOfNrqlFilterAdapter.fromJson(reader)
                3 -> compareWith = nullableListOfCompareAdapter.fromJson(reader)
                4 -> duration = nullableLongAdapter.fromJson(reader)
                5 -> endTime = nullableLongAdapter.fromJson(reader)
                6 -> entityIds = nullableListOfLongAdapter.fromJson(reader)
                7 -> facet = nullableListOfStringAdapter.fromJson(reader)
                8 -> limit = nullableIntAdapter.fromJson(reader)
                9 -> metrics = nullableListOfMetricAdapter.fromJson(reader)
                10 -> orderBy = nullableStringAdapter.fromJson(reader)
                11 -> rawMetricName = nullableStringAdapter.fromJson(reader)
                12 -> rawFormats = nullableListOfRawFormatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every argument is passed explicitly, so the constructor defaults are never used; since
        // they are also null, the result is the same.
        return WidgetConfigData(
            source = source,
            nrql = nrql,
            nrqlFilters = nrqlFilters,
            compareWith = compareWith,
            duration = duration,
            endTime = endTime,
            entityIds = entityIds,
            facet = facet,
            limit = limit,
            metrics = metrics,
            orderBy = orderBy,
            rawMetricName = rawMetricName,
            rawFormats = rawFormats
        )
    }

    override fun toJson(writer: JsonWriter, value_: WidgetConfigData?) {
        if (value_ == null) {
            // A null top-level value is refused here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        // A null property goes to the delegate, which writes JSON null; with the writer's
        // serializeNulls off, as is Moshi's default, the pending name is dropped too and the key
        // is absent from the output.
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("nrql")
        nullableListOfNrqlQueryAdapter.toJson(writer, value_.nrql)
        writer.name("nrqlFilters")
        nullableListOfNrqlFilterAdapter.toJson(writer, value_.nrqlFilters)
        writer.name("compareWith")
        nullableListOfCompareAdapter.toJson(writer, value_.compareWith)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value_.duration)
        writer.name("endTime")
        nullableLongAdapter.toJson(writer, value_.endTime)
        writer.name("entityIds")
        nullableListOfLongAdapter.toJson(writer, value_.entityIds)
        writer.name("facet")
        nullableListOfStringAdapter.toJson(writer, value_.facet)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("metrics")
        nullableListOfMetricAdapter.toJson(writer, value_.metrics)
        writer.name("orderBy")
        nullableStringAdapter.toJson(writer, value_.orderBy)
        writer.name("rawMetricName")
        nullableStringAdapter.toJson(writer, value_.rawMetricName)
        writer.name("rawFormats")
        nullableListOfRawFormatAdapter.toJson(writer, value_.rawFormats)
        // Reading this output back yields the same property values, because both directions use
        // the same names and delegates.
        writer.endObject()
    }
}
