/*
 * Builds the NRQL that lists the attribute keys of ContainerSample events that carry at least one
 * container field. The time window clause produced by NRTime is appended to the end.
 */
package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

internal object ContainersScreenKeysetNrql {
    operator fun invoke(nrTime: NRTime): String {
        return "SELECT keyset() FROM ContainerSample WHERE (docker.imageName IS NOT NULL OR docker.containerId IS NOT NULL OR cpuPercent IS NOT NULL OR memoryUsageBytes IS NOT NULL OR ioTotalReadBytes IS NOT NULL OR ioTotalWriteBytes IS NOT NULL OR networkTxBytes IS NOT NULL OR networkRxBytes IS NOT NULL OR restartCount IS NOT NULL OR threadCount IS NOT NULL OR docker.state IS NOT NULL) ${nrTime.getNrqlSinceFromClause()}"
    }
}
