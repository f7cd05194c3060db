/*
 * Builds the NRQL query listing every attribute key on ProcessSample events that carry a process
 * identity field or any cpu, memory or i/O metric.
 */
package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

object ProcessesScreenKeysetNrql: (NRTime) -> String {
    override operator fun invoke(time: NRTime): String {
        // The conditions cover every metric charted by ProcessesScreenChartWidgetsQuery plus the
        // name, user, pid and container image fields, so a sample with any one of them contributes
        // its keys.
        val baseString =
            "SELECT keyset() FROM ProcessSample WHERE (process.name IS NOT NULL OR " +
                    "process.userName IS NOT NULL OR " +
                    "process.pid IS NOT NULL OR " +
                    "process.containerImageName IS NOT NULL OR " +
                    "cpuPercent IS NOT NULL OR " +
                    "cpuUserPercent IS NOT NULL OR " +
                    "cpuSystemPercent IS NOT NULL OR " +
                    "memoryResidentSizeBytes IS NOT NULL OR " +
                    "memoryVirtualSizeBytes IS NOT NULL OR " +
                    "ioReadBytesPerSecond IS NOT NULL OR " +
                    "ioWriteBytesPerSecond IS NOT NULL OR " +
                    "ioReadCountPerSecond IS NOT NULL OR " +
                    "ioWriteCountPerSecond IS NOT NULL OR " +
                    "ioTotalReadBytes IS NOT NULL OR " +
                    "ioTotalWriteBytes IS NOT NULL) "
        // The trailing space in baseString separates the closing parenthesis from this appended
        // time clause.
        return baseString + time.getNrqlSinceFromClause()
    }
}
