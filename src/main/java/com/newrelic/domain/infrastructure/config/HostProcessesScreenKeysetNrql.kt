/*
 * Builds the NRQL that lists attribute keys across all entities for the window given by NRTime.
 */
package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

internal object HostProcessesScreenKeysetNrql {
    operator fun invoke(nrTime: NRTime): String {
        // Only Metric events carrying at least one of the listed process fields pass the OR
        // filter, so keys from unrelated metrics are left out.
        return "SELECT keyset() FROM Metric WHERE (cpuPercent IS NOT NULL OR process.name IS NOT NULL OR process.userName IS NOT NULL OR process.pid IS NOT NULL OR process.containerImageName IS NOT NULL OR cpuUserPercent IS NOT NULL OR cpuSystemPercent IS NOT NULL OR memoryResidentSizeBytes IS NOT NULL OR memoryVirtualSizeBytes IS NOT NULL OR ioReadBytesPerSecond IS NOT NULL OR ioWriteBytesPerSecond IS NOT NULL OR ioReadCountPerSecond IS NOT NULL OR ioWriteCountPerSecond IS NOT NULL OR ioTotalReadBytes IS NOT NULL OR ioTotalWriteBytes IS NOT NULL OR threadCount IS NOT NULL) ${nrTime.getNrqlSinceFromClause()}"
    }
}
