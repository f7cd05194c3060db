/*
 * Describes a chart query request made of an account ID, a begin time, an end time and a nested
 * ProxiedData holding an optional violation ID.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertIssueDetailIncidentChartQueryRequest(
    val account_id: Long,
    val begin_time: Long,
    val end_time: Long,
    val proxied_data: ProxiedData
) {
    @JsonClass(generateAdapter = true)
    data class ProxiedData(
        val account_violation_id: String?
    )
}
