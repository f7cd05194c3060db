package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

// The count argument is accepted but not used by this query.
fun InfrastructureTableChartConfig.StorageScreen.storageScreenChartWidgetsQuery(timestamp : Long, groupings: List<String>, filter: FilterItem, count: Int, timeRange : NRTime) = buildInfraWidgets(
    timestamp = timestamp,
    type = "StorageSample",
    layout = mapOf(
        "disk" to listOf(
            "average(diskUsedPercent)",
            "average(diskUsedBytes)",
            "average(diskFreeBytes)"),
        "read" to listOf("average(readBytesPerSecond)","average(readBytesPerSecond)"),
        "write" to listOf("average(writeBytesPerSecond)","average(writeBytesPerSecond)")),
    groupings = groupings,
    filter = filter,
    timeRange = timeRange
)
