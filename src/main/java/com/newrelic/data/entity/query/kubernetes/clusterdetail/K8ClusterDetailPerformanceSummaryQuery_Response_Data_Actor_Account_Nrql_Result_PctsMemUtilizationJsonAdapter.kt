/*
 * Converts the JSON object {"x95": number} to and from a PctsMemUtilization value. fromJson walks
 * the object's names, hands the one known name to a boxed Double adapter and skips every other
 * name. toJson writes that single name back. Both methods share only the option table and the
 * delegate adapter, which are built once in the constructor.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/* ktlint-disable */
public class K8ClusterDetailPerformanceSummaryQuery_Response_Data_Actor_Account_Nrql_Result_PctsMemUtilizationJsonAdapter(moshi: Moshi) : JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsMemUtilization>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x95")

    /**
     * Uses the boxed Double type, so a JSON null reads as null. The primitive double adapter would
     * fail on null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "x95")

    public override fun fromJson(reader: JsonReader): K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsMemUtilization {
        var x95: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> x95 = this.nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Example: {"x95": 42.5, "tag": [1, 2]} yields x95 = 42.5. skipValue consumes
                    // the whole array, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsMemUtilization(
            x95 = x95
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsMemUtilization?) {
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x95")
        this.nullableDoubleAdapter.toJson(writer, value.x95)
        writer.endObject()
    }

    public override fun toString(): String = buildString(119) {
        append("GeneratedJsonAdapter(").append("K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsMemUtilization").append(')')
    }
}
