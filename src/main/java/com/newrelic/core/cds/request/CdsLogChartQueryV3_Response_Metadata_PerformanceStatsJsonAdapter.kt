/*
 * Converts the PerformanceStats object nested in chart-query response metadata to and from JSON.
 * fromJson requires both inspectedCount and responseTime, rejects a null for either and skips
 * unknown keys. toJson writes the two keys in that order. The options index (0, 1 or -1) picks the
 * branch, so the name list and the branch numbers must stay aligned.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CdsLogChartQueryV3_Response_Metadata_PerformanceStatsJsonAdapter(moshi: Moshi) : JsonAdapter<CdsLogChartQueryV3.Response.Metadata.PerformanceStats>() {
    /**
     * Index 0 is inspectedCount and 1 is responseTime, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("inspectedCount", "responseTime")

    /**
     * The two fields use different types, inspectedCount Long and responseTime Int, so changing
     * either model field's type needs the matching adapter here.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "inspectedCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "responseTime")

    /**
     * Example: {"responseTime":12,"inspectedCount":300,"x":true} gives inspectedCount 300 and
     * responseTime 12, and x is skipped. Without responseTime, missingProperty throws after
     * endObject.
     */
    override fun fromJson(reader: JsonReader): CdsLogChartQueryV3.Response.Metadata.PerformanceStats {
        reader.beginObject()
        var inspectedCount: Long? = null
        var responseTime: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    inspectedCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inspectedCount", "inspectedCount", reader)
                }
                1 -> {
                    responseTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseTime", "responseTime", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CdsLogChartQueryV3.Response.Metadata.PerformanceStats(
                inspectedCount = inspectedCount ?: throw Util.missingProperty("inspectedCount", "inspectedCount", reader),
                responseTime = responseTime ?: throw Util.missingProperty("responseTime", "responseTime", reader)
        )
    }

    /**
     * Null is refused; to write JSON null, wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CdsLogChartQueryV3.Response.Metadata.PerformanceStats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inspectedCount")
        longAdapter.toJson(writer, value_.inspectedCount)
        writer.name("responseTime")
        intAdapter.toJson(writer, value_.responseTime)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 75 is exactly the label's length.
        return buildString(75) { append("GeneratedJsonAdapter(CdsLogChartQueryV3.Response.Metadata.PerformanceStats)") }
    }
}
