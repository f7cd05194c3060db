/*
 * Fetches the host processes table without narrowing it to one host. Arguments are forwarded to
 * the config's infrastructure DAO exactly as in the scoped variant, and the DAO's Result is
 * returned unchanged.
 */
package com.newrelic.domain.infrastructure.config

import base.TableLoader
import com.newrelic.core.nrql.domain.NrqlFilter
import infrastructure.InfrastructureTableScreenData
import app.filter.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class HostProcessesScreenTableQuery(private val config: HostProcessesScreenConfig) : TableLoader {
    override suspend fun invoke(
    accountId: Long,
    selections: List<NrqlFilter>,
    groupings: List<NrqlFilter>,
    filters: FilterItem,
    timeRange: NRTime
): Result<InfrastructureTableScreenData> {
    // hostGuid is null here, which is the only difference from the scoped table query that passes
    // entityScope.guid.
    return config.infrastructureDAO.getHostProcessesTableValues(
        accountId = accountId,
        eventTypes = selections,
        entityNames = groupings,
        entityTypes = filters.toFilterList(),
        filter = filters,
        timeWindow = timeRange,
        hostGuid = null
    )
}
}
