package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import kotlin.jvm.internal.i

class ProcessesScreenChartWidgetsQuery {
    /**
     * Every aggregate here also appears as an IS NOT NULL check in ProcessesScreenKeysetNrql, so
     * add or remove metrics in both places. The key strings, including the mixed-case "i/O", are
     * passed exactly as written.
     */
    suspend operator fun invoke(
        timeStamp: Long,
        attributes: List<String>,
        filterItem: FilterItem?,
        selectedEntityId: Int,
        time: NRTime
    ) = i.w(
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
    )
}
