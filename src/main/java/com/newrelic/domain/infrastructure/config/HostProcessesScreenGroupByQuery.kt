/*
 * Loads the attributes host processes can be grouped by, running the unscoped host processes
 * keyset NRQL through the owner's infrastructureDAO for the given window.
 */
package com.newrelic.domain.infrastructure.config

import base.GroupByLoader
import com.newrelic.common.date.NRTime

internal class HostProcessesScreenGroupByQuery(
    private val owner: HostProcessesScreenConfig,
) : GroupByLoader {
    override suspend fun invoke(
        version: Long,
        nrTime: NRTime
    ) = owner.infrastructureDAO.getGroupByAttributes(version, HostProcessesScreenKeysetNrql(nrTime))
}
