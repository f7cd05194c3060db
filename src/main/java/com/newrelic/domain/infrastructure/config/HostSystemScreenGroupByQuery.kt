package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

suspend fun HostSystemScreenConfig.groupByQuery(
    accountId: Long,
    timeRange: NRTime
): Result<List<String>> {
    // The keyset query yields attribute names that can be grouped by.
    return infrastructureDAO.getGroupByAttributes(
        accountId = accountId,
        nrql = hostSystemScreenKeysetNrql(timeRange)
    )
}
