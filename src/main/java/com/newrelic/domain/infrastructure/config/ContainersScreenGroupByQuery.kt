package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

internal class ContainersScreenGroupByQuery(
    private val owner: ContainersScreenConfig,
) {
    /**
     * Group-by choices are the keyset of ContainerSample events within the nrTime window.
     */
    suspend operator fun invoke(
        version: Long,
        nrTime: NRTime
    ) = owner.infrastructureDAO.getGroupByAttributes(version, ContainersScreenKeysetNrql(nrTime))
}
