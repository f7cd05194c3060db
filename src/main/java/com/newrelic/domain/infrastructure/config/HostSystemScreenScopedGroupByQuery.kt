package com.newrelic.domain.infrastructure.config

import app.screen2.EntityScope
import com.newrelic.common.date.NRTime

suspend fun HostSystemScreenConfig.scopedGroupByQuery(
    accountId: Long,
    timeRange: NRTime,
    entityScope: EntityScope
): Result<List<String>> {
    // Same as groupByQuery, but the keyset is limited to the scope's entity guid.
    return infrastructureDAO.getGroupByAttributes(
        accountId = accountId,
        nrql = hostSystemScreenScopedKeysetNrql(timeRange, entityScope)
    )
}
