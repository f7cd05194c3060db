/*
 * Builds processes screen chart widgets from ProcessSample events in three groups: cpu with total,
 * user and system percent; memory with resident and virtual size; and "i/O" with read and write
 * rates, counts and totals. The widgets are returned wrapped in Result.success, so errors surface
 * only as exceptions from buildInfraWidgets.
 */
package com.newrelic.domain.infrastructure.config

import base.ChartsLoader
import infrastructure.InfraRowHeaderWithFacet
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class ProcessesScreenChartWidgetsQuery : ChartsLoader {
    /**
     * Group keys are used exactly as written, including the mixed-case "i/O", and mapOf keeps them
     * in the order cpu, memory, i/O.
     */
    override suspend fun invoke(
        timeStamp: Long,
        attributes: List<InfraRowHeaderWithFacet>,
        filterItem: FilterItem,
        selectedEntityId: Int,
        time: NRTime
    ) = Result.success(buildInfraWidgets(
        timeStamp,
        "ProcessSample",
        mapOf(
            "cpu" to listOf(
                "average(cpuPercent)",
                "average(cpuUserPercent)",
                "average(cpuSystemPercent)"
            ),
            "memory" to listOf(
                "average(memoryResidentSizeBytes)",
                "average(memoryVirtualSizeBytes)"
            ),
            "i/O" to listOf(
                "average(ioReadBytesPerSecond)",
                "average(ioWriteBytesPerSecond)",
                "average(ioReadCountPerSecond)",
                "average(ioWriteCountPerSecond)",
                "average(ioTotalReadBytes)",
                "average(ioTotalWriteBytes)"
            ),
        ),
        attributes,
        filterItem,
        time,
    ))
}
