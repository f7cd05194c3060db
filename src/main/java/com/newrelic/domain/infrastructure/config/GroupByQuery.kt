package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

suspend fun HostStorageScreenConfig.groupByQuery(
    accountId: Long, time: NRTime
): Result<List<String>> {
    // Attribute names come from a keyset() query bounded by the given time window.
    val nrql = KeysetNrql(time)
    return infrastructureDAO.getGroupByAttributes(accountId, nrql)
}
