/*
 * Fetches the host processes table for a single host entity. It forwards the screen's selections,
 * groupings, filters and time range to the config's infrastructure DAO, using the entity scope's
 * guid as the host, and returns the DAO's Result unchanged.
 */
package com.newrelic.domain.infrastructure.config

import base.ScopedTableLoader
import com.newrelic.core.nrql.domain.NrqlFilter
import infrastructure.InfrastructureTableScreenData
import app.filter.toFilterList
import app.screen2.EntityScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class HostProcessesScreenScopedTableQuery(private val config: HostProcessesScreenConfig) : ScopedTableLoader {
    override suspend fun invoke(
    accountId: Long,
    selections: List<NrqlFilter>,
    groupings: List<NrqlFilter>,
    filters: FilterItem,
    timeRange: NRTime,
    entityScope: EntityScope
): Result<InfrastructureTableScreenData> {
    // The same filters object goes in twice: expanded by toFilterList as entityTypes, and whole as
    // filter. Changing either argument alone changes what the DAO receives.
    return config.infrastructureDAO.getHostProcessesTableValues(
        accountId = accountId,
        eventTypes = selections,
        entityNames = groupings,
        entityTypes = filters.toFilterList(),
        filter = filters,
        timeWindow = timeRange,
        hostGuid = entityScope.guid
    )
}
}
