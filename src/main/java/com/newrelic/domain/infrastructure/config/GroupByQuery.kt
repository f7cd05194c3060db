/*
 * Builds the unscoped keyset NRQL for the time window and returns the DAO's group-by attribute
 * Result unchanged.
 */
package com.newrelic.domain.infrastructure.config

import base.GroupByLoader
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.common.date.NRTime

class GroupByQuery(private val config: HostStorageScreenConfig) : GroupByLoader {
    override suspend fun invoke(
    accountId: Long, time: NRTime
): Result<List<FilterItem>> {
    val nrql = KeysetNrql(time)
    return config.infrastructureDAO.getGroupByAttributes(accountId, nrql)
}
}
