/*
 * Loads group-by attributes for host system metrics of one entity. The scoped keyset NRQL, built
 * from the time range and the entity scope, goes to the DAO through the parameter named
 * timeWindow.
 */
package com.newrelic.domain.infrastructure.config

import base.ScopedGroupByLoader
import com.newrelic.core.nrql.domain.FilterItem
import app.screen2.EntityScope
import com.newrelic.common.date.NRTime

class HostSystemScreenScopedGroupByQuery(private val config: HostSystemScreenConfig) : ScopedGroupByLoader {
    override suspend fun invoke(
    accountId: Long,
    timeRange: NRTime,
    entityScope: EntityScope
): Result<List<FilterItem>> {
    return config.infrastructureDAO.getGroupByAttributes(
        accountId = accountId,
        timeWindow = hostSystemScreenScopedKeysetNrql(timeRange, entityScope)
    )
}
}
