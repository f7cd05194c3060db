/*
 * Supplies the container screen's chart widgets. Fixed chart titles are paired with NRQL aggregate
 * expressions over ContainerSample, then handed to buildInfraWidgets along with the caller's
 * grouping, filters and time window. Whatever buildInfraWidgets returns comes back wrapped in
 * Result.success, so this loader adds no failure path of its own.
 */
package com.newrelic.domain.infrastructure.config

import base.ChartsLoader
import infrastructure.InfraRowHeaderWithFacet
import com.newrelic.core.cds.response.Widget
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

internal class ContainersScreenChartWidgetsQuery(
    private val owner: ContainersScreenConfig,
) : ChartsLoader {
    override suspend fun invoke(
        version: Long,
        groupByList: List<InfraRowHeaderWithFacet>,
        filters: FilterItem,
        timeRangeIndex: Int,
        nrTime: NRTime,
    ): Result<Map<String, List<Widget>>> {
        // Each key is a chart title and its list holds that chart's aggregate expressions, so
        // network and i/O each draw two series.
        val infraWidgets = mapOf(
            "cpu" to listOf("average(cpuPercent)"),
            "memory" to listOf("average(memoryUsageBytes)"),
            "network" to listOf("average(networkRxBytes)", "average(networkTxBytes)"),
            "i/O" to listOf("average(ioTotalReadBytes)", "average(ioTotalWriteBytes)"),
            "count" to listOf("latest(restartCount)", "average(threadCount)")
        )
        return Result.success(
            buildInfraWidgets(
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
