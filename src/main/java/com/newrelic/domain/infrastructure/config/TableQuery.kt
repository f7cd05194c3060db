/*
 * Unscoped counterpart of the scoped table loader, which fetches host storage table values for
 * every entity that the filters match.
 */
package com.newrelic.domain.infrastructure.config

import base.TableLoader
import com.newrelic.core.nrql.domain.NrqlFilter
import infrastructure.InfrastructureTableScreenData
import app.filter.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class TableQuery(private val config: HostStorageScreenConfig) : TableLoader {
    override suspend fun invoke(
    accountId: Long, guid: List<NrqlFilter>, allAttributes: List<NrqlFilter>,
    groupBy: FilterItem, time: NRTime
): Result<InfrastructureTableScreenData> {
    // null in the entity guid position means no entity restriction, unlike the scoped version,
    // which passes scope.entityGuid.
    return config.infrastructureDAO.getHostStorageTableValues(
        accountId, guid, allAttributes, groupBy.toFilterList(), groupBy, time, null
    )
}
}
