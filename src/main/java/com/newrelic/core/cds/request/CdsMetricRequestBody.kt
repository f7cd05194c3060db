/*
 * Holds the parameters of a metric query request. Every property has a default, so any subset may
 * be supplied. It is read and written as JSON through Moshi and can be passed between Android
 * components as a Parcelable.
 */
package com.newrelic.core.cds.request

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
internal data class CdsMetricRequestBody(
    val duration: Long = 0,
    val end_time: Long = 0,
    val begin_time: Long = 0,
    val agent_ids: List<Long?>? = null,
    val account_id: Long = 0,
    val order_by: String? = null,
    val limit: Int? = 0,
    val metrics: List<CdsMetric>? = null,
    val exclude_metrics: List<CdsMetric?>? = null,
    val remainder_metrics_into: CdsMetric? = null,
    val aggregate_metrics_into: CdsAggregationBody? = null,
    val scope: CdsScope? = null,
    val events: Map<String, @RawValue Any>? = null,
    val facet: String? = null,
    val compare_with: List<CdsCompare>? = null
) : Parcelable
