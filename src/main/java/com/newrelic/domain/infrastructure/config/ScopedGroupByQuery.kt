/*
 * Same as the unscoped group-by lookup, except that the keyset query is limited to the scope's
 * entity before the DAO fetches group-by attributes.
 */
package com.newrelic.domain.infrastructure.config

import base.ScopedGroupByLoader
import com.newrelic.core.nrql.domain.FilterItem
import app.screen2.EntityScope
import com.newrelic.common.date.NRTime

class ScopedGroupByQuery(private val config: HostStorageScreenConfig) : ScopedGroupByLoader {
    override suspend fun invoke(
    accountId: Long, time: NRTime, scope: EntityScope
): Result<List<FilterItem>> {
    val nrql = ScopedKeysetNrql(time, scope)
    return config.infrastructureDAO.getGroupByAttributes(accountId, nrql)
}
}
