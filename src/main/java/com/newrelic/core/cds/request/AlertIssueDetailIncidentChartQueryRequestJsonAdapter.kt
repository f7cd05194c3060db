/*
 * Converts AlertIssueDetailIncidentChartQueryRequest to and from JSON. fromJson reads keys in any
 * order into nullable locals, delegating each value to a shared Long adapter or to the ProxiedData
 * adapter. It then requires all four fields to be present before building the object. toJson
 * writes the same four keys in a fixed order, so the keys read and the keys written stay the same.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueDetailIncidentChartQueryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIssueDetailIncidentChartQueryRequest>() {
    /**
     * Each name's position is the index the branches in fromJson switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id", "begin_time", "end_time", "proxied_data")

    /**
     * One Long adapter serves all three numeric fields. The "account_id" label is only the
     * property name that Moshi reports in lookup errors.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter<Long>(Long::class.java, emptySet(), "account_id")

    private val proxiedDataAdapter: JsonAdapter<AlertIssueDetailIncidentChartQueryRequest.ProxiedData> =
            moshi.adapter<AlertIssueDetailIncidentChartQueryRequest.ProxiedData>(
                    AlertIssueDetailIncidentChartQueryRequest.ProxiedData::class.java, emptySet(), "proxied_data")

    override fun fromJson(reader: JsonReader): AlertIssueDetailIncidentChartQueryRequest {
        var account_id: Long? = null
        var begin_time: Long? = null
        var end_time: Long? = null
        var proxied_data: AlertIssueDetailIncidentChartQueryRequest.ProxiedData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull right away, which is a different
                // error from a key that is absent.
                0 -> account_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "account_id", "account_id", reader)
                1 -> begin_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "begin_time", "begin_time", reader)
                2 -> end_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "end_time", "end_time", reader)
                3 -> proxied_data = proxiedDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "proxied_data", "proxied_data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are ignored rather than rejected, so extra server fields do not
                    // break decoding.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here. With duplicate keys, the last
        // value read is the one used.
        return AlertIssueDetailIncidentChartQueryRequest(
                account_id = account_id ?: throw Util.missingProperty("account_id", "account_id", reader),
                begin_time = begin_time ?: throw Util.missingProperty("begin_time", "begin_time", reader),
                end_time = end_time ?: throw Util.missingProperty("end_time", "end_time", reader),
                proxied_data = proxied_data ?: throw Util.missingProperty("proxied_data", "proxied_data", reader))
    }

    /**
     * A null request throws instead of being written. Callers that need null output must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AlertIssueDetailIncidentChartQueryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_id")
        longAdapter.toJson(writer, value_.account_id)
        writer.name("begin_time")
        longAdapter.toJson(writer, value_.begin_time)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.end_time)
        writer.name("proxied_data")
        proxiedDataAdapter.toJson(writer, value_.proxied_data)
        writer.endObject()
    }

    /**
     * The label only identifies this adapter in debug output.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailIncidentChartQueryRequest").append(')')
    }
}
