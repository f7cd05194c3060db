/*
 * Fetches host storage table values scoped to one entity by passing scope.entityGuid to the DAO.
 */
package com.newrelic.domain.infrastructure.config

import base.ScopedTableLoader
import com.newrelic.core.nrql.domain.NrqlFilter
import infrastructure.InfrastructureTableScreenData
import app.screen2.EntityScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import app.filter.toFilterList

class ScopedTableQuery(private val config: HostStorageScreenConfig) : ScopedTableLoader {
    override suspend fun invoke(
    accountId: Long, guid: List<NrqlFilter>, allAttributes: List<NrqlFilter>,
    groupBy: FilterItem, time: NRTime, scope: EntityScope
): Result<InfrastructureTableScreenData> {
    // groupBy is passed twice, once converted by toFilterList and once as the item itself; the
    // final argument limits results to the scoped entity.
    return config.infrastructureDAO.getHostStorageTableValues(
        accountId, guid, allAttributes, groupBy.toFilterList(), groupBy, time, scope.entityGuid
    )
}
}
