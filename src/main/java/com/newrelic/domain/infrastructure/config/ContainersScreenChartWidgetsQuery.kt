package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import kotlin.jvm.internal.i

internal class ContainersScreenChartWidgetsQuery(
    private val owner: ContainersScreenConfig,
) {
    suspend operator fun invoke(
        version: Long,
        groupByList: List<String>,
        filters: FilterItem,
        timeRangeIndex: Int,
        nrTime: NRTime,
    ): Result<Map<*, *>> {
        // Each key is a widget title and maps to one or more aggregate expressions over
        // ContainerSample attributes, such as network receive and transmit.
        val infraWidgets = mapOf(
            "cpu" to listOf("average(cpuPercent)"),
            "memory" to listOf("average(memoryUsageBytes)"),
            "network" to listOf("average(networkRxBytes)", "average(networkTxBytes)"),
            "i/O" to listOf("average(ioTotalReadBytes)", "average(ioTotalWriteBytes)"),
            "count" to listOf("latest(restartCount)", "average(threadCount)")
        )
        // The result is always success; an exception thrown while building the map propagates
        // instead of becoming a failure.
        return Result.success(
            i.w(
                version,
                "ContainerSample",
                infraWidgets,
                groupByList,
                filters,
                nrTime
            )
        )
    }
}
