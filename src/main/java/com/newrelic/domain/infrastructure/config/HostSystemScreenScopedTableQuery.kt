/*
 * Fetches the host system table for one host entity. Selections, groupings, filters and time range
 * are forwarded to the DAO's host system table call with the scope's guid as hostGuid, and its
 * Result is returned as is.
 */
package com.newrelic.domain.infrastructure.config

import base.ScopedTableLoader
import com.newrelic.core.nrql.domain.NrqlFilter
import infrastructure.InfrastructureTableScreenData
import app.filter.toFilterList
import app.screen2.EntityScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class HostSystemScreenScopedTableQuery(private val config: HostSystemScreenConfig) : ScopedTableLoader {
    override suspend fun invoke(
    accountId: Long,
    selections: List<NrqlFilter>,
    groupings: List<NrqlFilter>,
    filters: FilterItem,
    timeRange: NRTime,
    entityScope: EntityScope
): Result<InfrastructureTableScreenData> {
    // As in the processes table queries, filters is passed both expanded by toFilterList as
    // entityTypes and unchanged as filter.
    return config.infrastructureDAO.getHostSystemTableValues(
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
