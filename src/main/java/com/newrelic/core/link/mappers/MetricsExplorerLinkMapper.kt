/*
 * Turns a HURL response for the metrics explorer into a metric explorer query deep link, or null.
 * A link needs a non-empty entity GUID plus either a timeslice metric name or a metric select
 * attribute, and the time range falls back to a default NRTime when the platform state has none.
 */
package com.newrelic.core.link.mappers

import com.newrelic.common.date.NRTime
import com.newrelic.core.link.DeepLinks
import com.newrelic.core.link.service.HurlResponse

/**
 * Maps Metrics Explorer HURL states to Metrics Explorer Deep Links.
 */
object MetricsExplorerLinkMapper {
    fun getMetricExplorerState(hurlState: HurlResponse): String? {
        val explorerId = "data-explorer.metrics"
        if (hurlState.main?.id == explorerId) {
            // A missing or empty GUID gives null even when the state is the metrics explorer.
            val entityGuid = hurlState.main?.urlState?.entityGuid?.takeIf { it.isNotEmpty() }
                ?: return null
            val nrTime = hurlState.platformState?.timeRange?.toNRTime() ?: NRTime()
            val metricTimesliceName: String? =
                hurlState.main?.urlState?.workspace?.takeIf {
                    it.dataType == "timeslice"
                }?.query?.filters?.firstOrNull()?.takeIf { it.attribute == "metricTimesliceName" }?.value
            val metricCategories: String? = hurlState.main?.urlState?.workspace?.takeIf { it.dataType == "metric" }?.query?.select?.attribute
            // The two dataType checks exclude each other, so at most one value is set; the absent
            // one is sent as an empty string.
            if (metricTimesliceName != null || metricCategories != null) {
                return DeepLinks.genericEntityMetricExplorerQueryLink(
                    entityGuid, nrTime.toString(), metricTimesliceName ?: "", "", metricCategories ?: ""
                )
            }
        }
        return null
    }
}
