/*
 * Supplies the storage screen's charts from StorageSample data: each map key names a chart group,
 * and its list holds that group's NRQL aggregates, which are passed with the groupings, filter and
 * time range to buildInfraWidgets.
 */
package com.newrelic.domain.infrastructure.config

import base.ChartsLoader
import infrastructure.InfraRowHeaderWithFacet
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

// The count argument is accepted but not used by this query.
class StorageScreenChartWidgetsQuery(private val config: StorageScreenConfig) : ChartsLoader {
/**
 * The built widgets are always wrapped in Result.success, so this loader never returns a failure
 * itself.
 */
override suspend fun invoke(timestamp : Long, groupings: List<InfraRowHeaderWithFacet>, filter: FilterItem, count: Int, timeRange : NRTime) = Result.success(buildInfraWidgets(
    timestamp,
    "StorageSample",
    mapOf(
        "disk" to listOf(
            "average(diskUsedPercent)",
            "average(diskUsedBytes)",
            "average(diskFreeBytes)"),
        "read" to listOf("average(readBytesPerSecond)","average(readIoPerSecond)"),
        "write" to listOf("average(writeBytesPerSecond)","average(writeIoPerSecond)")),
    groupings,
    filter,
    timeRange
))
}
