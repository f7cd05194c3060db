/*
 * Builds the host system chart widgets from a fixed set of aggregate expressions over the Metric
 * event type, grouped by chart category. The groupings, filters and time range from the screen are
 * passed straight to buildInfraWidgets together with those groups, and its map is wrapped as a
 * successful Result.
 */
package com.newrelic.domain.infrastructure.config

import base.ChartsLoader
import infrastructure.InfraRowHeaderWithFacet
import com.newrelic.core.cds.response.Widget
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class HostSystemScreenChartWidgetsQuery(private val config: HostSystemScreenConfig) : ChartsLoader {
    override suspend fun invoke(
    accountId: Long,
    groupings: List<InfraRowHeaderWithFacet>,
    filters: FilterItem,
    // Not used by this query.
    count: Int,
    timeRange: NRTime,
): Result<Map<String, List<Widget>>> {
    // Five categories hold 27 expressions in total (6 cpu, 5 memory, 3 load, 10 disk, 3 swap), and
    // every attribute carries the host. prefix. In the load group the one-minute average uses
    // latest() while the other two use average(). Map insertion order is kept, so the categories
    // stay in this order.
    val listGroups = mapOf(
        "cpu" to listOf(
            "average(host.cpuPercent)",
            "average(host.cpuUserPercent)",
            "average(host.cpuSystemPercent)",
            "average(host.cpuIoWaitPercent)",
            "average(host.cpuIdlePercent)",
            "average(host.cpuStealPercent)"
        ),
        "memory" to listOf(
            "average(host.memoryFreePercent)",
            "average(host.memoryFreeBytes)",
            "average(host.memoryTotalBytes)",
            "average(host.memoryUsedBytes)",
            "average(host.memoryUsedPercent)"
        ),
        "load" to listOf(
            "latest(host.loadAverageOneMinute)",
            "average(host.loadAverageFifteenMinute)",
            "average(host.loadAverageFiveMinute)"
        ),
        "disk" to listOf(
            "average(host.diskFreeBytes)",
            "average(host.diskFreePercent)",
            "average(host.diskReadUtilizationPercent)",
            "average(host.diskReadsPerSecond)",
            "average(host.diskTotalBytes)",
            "average(host.diskUsedBytes)",
            "average(host.diskUsedPercent)",
            "average(host.diskUtilizationPercent)",
            "average(host.diskWriteUtilizationPercent)",
            "average(host.diskWritesPerSecond)"
        ),
        "swap" to listOf(
            "average(host.swapFreeBytes)",
            "average(host.swapTotalBytes)",
            "average(host.swapUsedBytes)"
        )
    )
    // Result.success does not catch anything, so an exception thrown by buildInfraWidgets
    // propagates to the caller instead of becoming a failed Result.
    return Result.success(
        buildInfraWidgets(
            accountId,
            "Metric",
            listGroups,
            groupings,
            filters,
            timeRange
        )
    )
}
}
