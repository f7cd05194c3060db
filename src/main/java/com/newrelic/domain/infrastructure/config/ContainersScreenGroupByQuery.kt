/*
 * Loads the attributes containers can be grouped by, running the containers keyset NRQL for the
 * given window through the owner's infrastructureDAO.
 */
package com.newrelic.domain.infrastructure.config

import base.GroupByLoader
import com.newrelic.common.date.NRTime

internal class ContainersScreenGroupByQuery(
    private val owner: ContainersScreenConfig,
) : GroupByLoader {
    override suspend fun invoke(
        version: Long,
        nrTime: NRTime
    ) = owner.infrastructureDAO.getGroupByAttributes(version, ContainersScreenKeysetNrql(nrTime))
}
