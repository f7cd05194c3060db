/*
 * Supplies the system screen's charts from SystemSample data in five groups (load, cpu, disk,
 * memory and swap), each a list of NRQL aggregates passed with the groupings, filter and time
 * range to buildInfraWidgets, and always wraps the result in Result.success.
 */
package com.newrelic.domain.infrastructure.config

import base.ChartsLoader
import infrastructure.InfraRowHeaderWithFacet
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

// The count argument is accepted but not used by this query.
class SystemScreenChartWidgetsQuery(private val config: InfrastructureSystemScreen) : ChartsLoader {
/**
 * The 27 attributes in these lists are exactly the ones tested in systemScreenKeysetNrql, so a
 * metric added here belongs there too. The one-minute load uses latest, while every other metric
 * uses average.
 */
override suspend fun invoke(timestamp : Long, groupings: List<InfraRowHeaderWithFacet>, filter: FilterItem, count: Int, timeRange : NRTime) = Result.success(buildInfraWidgets(
    timestamp,
    "SystemSample",
    mapOf(
        "load" to listOf("latest(loadAverageOneMinute)", "average(loadAverageFiveMinute)","average(loadAverageFifteenMinute)"),
        "cpu" to listOf("average(cpuPercent)","average(cpuUserPercent)","average(cpuSystemPercent)","average(cpuIoWaitPercent)", "average(cpuIdlePercent)","average(cpuStealPercent)"),
        "disk" to listOf("average(diskFreeBytes)","average(diskFreePercent)","average(diskReadUtilizationPercent)","average(diskReadsPerSecond)","average(diskTotalBytes)","average(diskUsedBytes)","average(diskUsedPercent)","average(diskUtilizationPercent)","average(diskWriteUtilizationPercent)","average(diskWritesPerSecond)"),
        "memory" to listOf("average(memoryUsedPercent)","average(memoryUsedBytes)","average(memoryFreePercent)","average(memoryFreeBytes)","average(memoryTotalBytes)"),
        "swap" to listOf("average(swapUsedBytes)","average(swapFreeBytes)", "average(swapTotalBytes)")
    ),
    groupings,
    filter,
    timeRange
))
}
