/*
 * Converts ProxiedData to and from a JSON object with a single account_violation_id key. The value
 * may be null or missing, and both cases give a null ID. Other keys are skipped while reading.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertIssueDetailIncidentChartQueryRequest_ProxiedDataJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIssueDetailIncidentChartQueryRequest.ProxiedData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account_violation_id")

    /**
     * This adapter is nullable, unlike the Long adapter in the outer request, so JSON null is
     * accepted here instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "account_violation_id")

    override fun fromJson(reader: JsonReader): AlertIssueDetailIncidentChartQueryRequest.ProxiedData {
        var account_violation_id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate key overwrites the earlier value.
                0 -> account_violation_id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence check is made, so an empty object {} still builds a ProxiedData with a null
        // ID.
        return AlertIssueDetailIncidentChartQueryRequest.ProxiedData(
                account_violation_id = account_violation_id)
    }

    override fun toJson(writer: JsonWriter,
        value_: AlertIssueDetailIncidentChartQueryRequest.ProxiedData?) {
        // Null input throws. Nullable writes have to go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_violation_id")
        // A null ID is passed on to the nullable adapter and is not rejected.
        nullableStringAdapter.toJson(writer, value_.account_violation_id)
        writer.endObject()
    }

    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailIncidentChartQueryRequest.ProxiedData").append(
                ')') }
}
