/*
 * Supplies the host processes screen's chart widgets, which read host.process metrics from the
 * Metric event type rather than from a sample event type. Three lists of aggregate expressions
 * become the CPU, Memory and I/O charts. buildInfraWidgets then receives them with the grouping,
 * filters and time window, and its output is wrapped in Result.success.
 */
package com.newrelic.domain.infrastructure.config

import base.ChartsLoader
import infrastructure.InfraRowHeaderWithFacet
import com.newrelic.core.cds.response.Widget
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

internal class HostProcessesScreenChartWidgetsQuery(
    private val owner: HostProcessesScreenConfig,
) : ChartsLoader {
    override suspend fun invoke(
        version: Long,
        groupByList: List<InfraRowHeaderWithFacet>,
        filters: FilterItem,
        timeRangeIndex: Int,
        nrTime: NRTime,
    ): Result<Map<String, List<Widget>>> {
        val cpu = listOf(
            "average(host.process.cpuPercent)",
            "average(host.process.cpuUserPercent)",
            "average(host.process.cpuSystemPercent)"
        )
        val memory = listOf(
            "average(host.process.memoryResidentSizeBytes)",
            "average(host.process.memoryVirtualSizeBytes)"
        )
        // The I/O chart mixes per-second rates and running byte totals, six series in all.
        val i_o = listOf(
            "average(host.process.ioReadBytesPerSecond)",
            "average(host.process.ioWriteBytesPerSecond)",
            "average(host.process.ioReadCountPerSecond)",
            "average(host.process.ioWriteCountPerSecond)",
            "average(host.process.ioTotalReadBytes)",
            "average(host.process.ioTotalWriteBytes)",
        )
        // mapOf keeps insertion order, so the titles come out as CPU, Memory, I/O.
        val infraWidgets = mapOf("CPU" to cpu, "Memory" to memory, "I/O" to i_o)
        return Result.success(
            buildInfraWidgets(
                version,
                "Metric",
                infraWidgets,
                groupByList,
                filters,
                nrTime
            )
        )
    }
}
