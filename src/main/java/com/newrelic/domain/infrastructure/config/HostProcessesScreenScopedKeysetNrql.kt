/*
 * Builds the host processes keyset NRQL for one entity. The scope's guid goes into an entityGuid
 * IN clause, which is ANDed with the same process field checks as the unscoped query and followed
 * by the time window clause.
 */
package com.newrelic.domain.infrastructure.config

import app.screen2.EntityScope
import com.newrelic.common.date.NRTime

internal object HostProcessesScreenScopedKeysetNrql {

    operator fun invoke(nrTime: NRTime, scope: EntityScope): String {
        val since = nrTime.getNrqlSinceFromClause()
        // The guid is placed between the quotes exactly as given, so a scope guid of abc yields
        // entityGuid in ('abc').
        return "SELECT keyset() FROM Metric WHERE (entityGuid in ('${scope.guid}')) AND (cpuPercent IS NOT NULL OR process.name IS NOT NULL OR process.userName IS NOT NULL OR process.pid IS NOT NULL OR process.containerImageName IS NOT NULL OR cpuUserPercent IS NOT NULL OR cpuSystemPercent IS NOT NULL OR memoryResidentSizeBytes IS NOT NULL OR memoryVirtualSizeBytes IS NOT NULL OR ioReadBytesPerSecond IS NOT NULL OR ioWriteBytesPerSecond IS NOT NULL OR ioReadCountPerSecond IS NOT NULL OR ioWriteCountPerSecond IS NOT NULL OR ioTotalReadBytes IS NOT NULL OR ioTotalWriteBytes IS NOT NULL OR threadCount IS NOT NULL) $since"
    }
}
