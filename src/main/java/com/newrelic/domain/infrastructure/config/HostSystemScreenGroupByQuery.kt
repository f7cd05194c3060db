/*
 * Loads the attributes that host system metrics can be grouped by across the whole account. The
 * keyset NRQL built from the time range is passed to the DAO through its parameter named
 * timeWindow.
 */
package com.newrelic.domain.infrastructure.config

import base.GroupByLoader
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.common.date.NRTime

class HostSystemScreenGroupByQuery(private val config: HostSystemScreenConfig) : GroupByLoader {
    override suspend fun invoke(
    accountId: Long,
    timeRange: NRTime
): Result<List<FilterItem>> {
    return config.infrastructureDAO.getGroupByAttributes(
        accountId = accountId,
        timeWindow = hostSystemScreenKeysetNrql(timeRange)
    )
}
}
