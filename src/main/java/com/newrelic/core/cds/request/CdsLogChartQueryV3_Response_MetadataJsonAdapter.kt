/*
 * Converts the Metadata part of a CdsLogChartQueryV3 response to and from JSON with Moshi.
 * fromJson matches each key against one fixed list of 24 names and hands the value to a per-type
 * adapter held in a field. It keeps each value in a nullable local and builds Metadata only after
 * the closing brace, so every one of the 24 keys is required and none may be null. toJson writes
 * the same 24 keys in that fixed order. The nested PerformanceStats object and the TimeZoneOffset
 * list go through adapters this class asks the Moshi instance for when it is built.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CdsLogChartQueryV3_Response_MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<CdsLogChartQueryV3.Response.Metadata>() {
    /**
     * The position of each name here is the number selectName returns for it, and the when
     * branches in fromJson depend on that: index 0 is account_name, 10 is performanceStats and 23
     * is version. Inserting or reordering a name shifts every later index, so the branches must be
     * renumbered with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_name", "accounts", "beginTime", "bucketSizeMillis", "endTime", "eventType", "eventTypes",
            "guid", "nrqlQuery", "openEnded", "performanceStats", "rawBeginTime", "rawCompareWith", "rawEndTime", "rawSince", "rawUntil", "refresh_interval",
            "routerGuid", "since", "sinceTime", "time_zone_offsets", "until", "untilTime", "version")

    /**
     * One String adapter serves every string-typed field (account_name, eventType, guid,
     * nrqlQuery, the raw* fields, routerGuid, since and until); the name passed is just the first
     * field it serves.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "account_name")

    /**
     * Int::class.javaObjectType asks for a list of boxed integers, because list elements are
     * objects and the primitive int class cannot be a type argument.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "accounts")

    /**
     * Shared by beginTime, endTime, sinceTime and untilTime, all read and written as non-null
     * longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "beginTime")

    /**
     * Shared by bucketSizeMillis, refresh_interval and version.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bucketSizeMillis")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "eventTypes")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "openEnded")

    /**
     * The nested performanceStats object is read and written through whatever adapter this Moshi
     * instance returns for PerformanceStats.
     */
    private val performanceStatsAdapter: JsonAdapter<CdsLogChartQueryV3.Response.Metadata.PerformanceStats> = moshi.adapter(CdsLogChartQueryV3.Response.Metadata.PerformanceStats::class.java,
            emptySet(), "performanceStats")

    /**
     * time_zone_offsets is handled as a JSON array, and each element goes through the adapter
     * Moshi returns for TimeZoneOffset.
     */
    private val listOfTimeZoneOffsetAdapter: JsonAdapter<List<CdsLogChartQueryV3.Response.Metadata.TimeZoneOffset>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            CdsLogChartQueryV3.Response.Metadata.TimeZoneOffset::class.java), emptySet(), "time_zone_offsets")

    /**
     * Expects the reader to be at the start of an object, because beginObject fails on any other
     * token. Keys may arrive in any order, and a key that appears twice keeps its last value
     * because its local is simply overwritten.
     */
    override fun fromJson(reader: JsonReader): CdsLogChartQueryV3.Response.Metadata {
        reader.beginObject()
        // Each local starts as null, so after the loop null means the key never appeared; a
        // present key can never leave it null because every branch rejects a JSON null.
        var account_name: String? = null
        var accounts: List<Int>? = null
        var beginTime: Long? = null
        var bucketSizeMillis: Int? = null
        var endTime: Long? = null
        var eventType: String? = null
        var eventTypes: List<String>? = null
        var guid: String? = null
        var nrqlQuery: String? = null
        var openEnded: Boolean? = null
        var performanceStats: CdsLogChartQueryV3.Response.Metadata.PerformanceStats? = null
        var rawBeginTime: String? = null
        var rawCompareWith: String? = null
        var rawEndTime: String? = null
        var rawSince: String? = null
        var rawUntil: String? = null
        var refresh_interval: Int? = null
        var routerGuid: String? = null
        var since: String? = null
        var sinceTime: Long? = null
        var time_zone_offsets: List<CdsLogChartQueryV3.Response.Metadata.TimeZoneOffset>? = null
        var until: String? = null
        var untilTime: Long? = null
        var version: Int? = null
        // hasNext turns false at this object's closing brace, so the loop reads exactly the keys
        // of this one object and none of its parent's.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // list. Example: for {"guid":"x","extra":1}, guid gives 7 and sets the guid local, and
            // extra gives -1 and is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a present key throws at once through Util.unexpectedNull,
                    // naming the key and the reader's path, instead of waiting for the missing-key
                    // check.
                    account_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account_name", "account_name", reader)
                }
                1 -> {
                    // An empty array gives an empty list, which is accepted; only a null or an
                    // absent key fails.
                    accounts = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accounts", "accounts", reader)
                }
                2 -> {
                    beginTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beginTime", "beginTime", reader)
                }
                3 -> {
                    bucketSizeMillis = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketSizeMillis", "bucketSizeMillis", reader)
                }
                4 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                }
                5 -> {
                    eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType", "eventType", reader)
                }
                6 -> {
                    eventTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTypes", "eventTypes", reader)
                }
                7 -> {
                    guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
                }
                8 -> {
                    nrqlQuery = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrqlQuery", "nrqlQuery", reader)
                }
                9 -> {
                    openEnded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openEnded", "openEnded", reader)
                }
                10 -> {
                    // The delegate consumes the whole nested object, so the loop resumes at the
                    // next key of this object.
                    performanceStats = performanceStatsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("performanceStats", "performanceStats", reader)
                }
                11 -> {
                    rawBeginTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawBeginTime", "rawBeginTime", reader)
                }
                12 -> {
                    rawCompareWith = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawCompareWith", "rawCompareWith", reader)
                }
                13 -> {
                    rawEndTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawEndTime", "rawEndTime", reader)
                }
                14 -> {
                    rawSince = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawSince", "rawSince", reader)
                }
                15 -> {
                    rawUntil = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawUntil", "rawUntil", reader)
                }
                16 -> {
                    refresh_interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh_interval", "refresh_interval", reader)
                }
                17 -> {
                    routerGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routerGuid", "routerGuid", reader)
                }
                18 -> {
                    since = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("since", "since", reader)
                }
                19 -> {
                    sinceTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sinceTime", "sinceTime", reader)
                }
                20 -> {
                    // As with accounts, an empty array passes as an empty list.
                    time_zone_offsets = listOfTimeZoneOffsetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time_zone_offsets", "time_zone_offsets", reader)
                }
                21 -> {
                    until = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("until", "until", reader)
                }
                22 -> {
                    untilTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("untilTime", "untilTime", reader)
                }
                23 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                -1 -> {
                    // skipName must come first because after a -1 match the name is still unread.
                    // skipValue then discards the value, including any nested object or array, so
                    // unknown keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before any missing-key check, so a missing key is reported
        // only after the object has been read in full.
        reader.endObject()
        // Each ?: throws Util.missingProperty for the first absent key in argument order. For an
        // object lacking both guid and version, the error names guid.
        return CdsLogChartQueryV3.Response.Metadata(
                account_name = account_name ?: throw Util.missingProperty("account_name", "account_name", reader),
                accounts = accounts ?: throw Util.missingProperty("accounts", "accounts", reader),
                beginTime = beginTime ?: throw Util.missingProperty("beginTime", "beginTime", reader),
                bucketSizeMillis = bucketSizeMillis ?: throw Util.missingProperty("bucketSizeMillis", "bucketSizeMillis", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
                eventTypes = eventTypes ?: throw Util.missingProperty("eventTypes", "eventTypes", reader),
                guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
                nrqlQuery = nrqlQuery ?: throw Util.missingProperty("nrqlQuery", "nrqlQuery", reader),
                openEnded = openEnded ?: throw Util.missingProperty("openEnded", "openEnded", reader),
                performanceStats = performanceStats ?: throw Util.missingProperty("performanceStats", "performanceStats", reader),
                rawBeginTime = rawBeginTime ?: throw Util.missingProperty("rawBeginTime", "rawBeginTime", reader),
                rawCompareWith = rawCompareWith ?: throw Util.missingProperty("rawCompareWith", "rawCompareWith", reader),
                rawEndTime = rawEndTime ?: throw Util.missingProperty("rawEndTime", "rawEndTime", reader),
                rawSince = rawSince ?: throw Util.missingProperty("rawSince", "rawSince", reader),
                rawUntil = rawUntil ?: throw Util.missingProperty("rawUntil", "rawUntil", reader),
                refresh_interval = refresh_interval ?: throw Util.missingProperty("refresh_interval", "refresh_interval", reader),
                routerGuid = routerGuid ?: throw Util.missingProperty("routerGuid", "routerGuid", reader),
                since = since ?: throw Util.missingProperty("since", "since", reader),
                sinceTime = sinceTime ?: throw Util.missingProperty("sinceTime", "sinceTime", reader),
                time_zone_offsets = time_zone_offsets ?: throw Util.missingProperty("time_zone_offsets", "time_zone_offsets", reader),
                until = until ?: throw Util.missingProperty("until", "until", reader),
                untilTime = untilTime ?: throw Util.missingProperty("untilTime", "untilTime", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    /**
     * Writes a non-null Metadata as one JSON object with all 24 keys, in the same order as
     * options. Each value goes through the same shared adapter used when reading, so this output
     * is accepted again by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: CdsLogChartQueryV3.Response.Metadata?) {
        if (value_ == null) {
            // Null is refused rather than written as JSON null; a caller that needs null output
            // must wrap this adapter with Moshi's nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_name")
        stringAdapter.toJson(writer, value_.account_name)
        writer.name("accounts")
        listOfIntAdapter.toJson(writer, value_.accounts)
        writer.name("beginTime")
        longAdapter.toJson(writer, value_.beginTime)
        writer.name("bucketSizeMillis")
        intAdapter.toJson(writer, value_.bucketSizeMillis)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("eventType")
        stringAdapter.toJson(writer, value_.eventType)
        writer.name("eventTypes")
        listOfStringAdapter.toJson(writer, value_.eventTypes)
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.name("nrqlQuery")
        stringAdapter.toJson(writer, value_.nrqlQuery)
        writer.name("openEnded")
        booleanAdapter.toJson(writer, value_.openEnded)
        writer.name("performanceStats")
        performanceStatsAdapter.toJson(writer, value_.performanceStats)
        writer.name("rawBeginTime")
        stringAdapter.toJson(writer, value_.rawBeginTime)
        writer.name("rawCompareWith")
        stringAdapter.toJson(writer, value_.rawCompareWith)
        writer.name("rawEndTime")
        stringAdapter.toJson(writer, value_.rawEndTime)
        writer.name("rawSince")
        stringAdapter.toJson(writer, value_.rawSince)
        writer.name("rawUntil")
        stringAdapter.toJson(writer, value_.rawUntil)
        writer.name("refresh_interval")
        intAdapter.toJson(writer, value_.refresh_interval)
        writer.name("routerGuid")
        stringAdapter.toJson(writer, value_.routerGuid)
        writer.name("since")
        stringAdapter.toJson(writer, value_.since)
        writer.name("sinceTime")
        longAdapter.toJson(writer, value_.sinceTime)
        writer.name("time_zone_offsets")
        listOfTimeZoneOffsetAdapter.toJson(writer, value_.time_zone_offsets)
        writer.name("until")
        stringAdapter.toJson(writer, value_.until)
        writer.name("untilTime")
        longAdapter.toJson(writer, value_.untilTime)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 58 is exactly the label's length, so the builder never has to grow.
        return buildString(58) { append("GeneratedJsonAdapter(CdsLogChartQueryV3.Response.Metadata)") }
    }
}
