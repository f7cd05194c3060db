package com.newrelic.domain.infrastructure.config

import app.screen2.EntityScope
import com.newrelic.common.date.NRTime

suspend fun HostStorageScreenConfig.scopedGroupByQuery(
    accountId: Long, time: NRTime, scope: EntityScope
): Result<List<String>> {
    // Same as groupByQuery, but the keyset is limited to the scope's entity.
    val nrql = ScopedKeysetNrql(time, scope)
    return infrastructureDAO.getGroupByAttributes(accountId, nrql)
}
