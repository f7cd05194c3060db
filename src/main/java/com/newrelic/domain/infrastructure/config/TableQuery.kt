package com.newrelic.domain.infrastructure.config

import filters.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

suspend fun HostStorageScreenConfig.tableQuery(
    accountId: Long, guid: List<String>, allAttributes: List<String>,
    groupBy: FilterItem?, time: NRTime
): Result<List<TableRow>> {
    // Same call as scopedTableQuery, but with null where that passes the scope's entityGuid.
    return infrastructureDAO.getHostStorageTableValues(
        accountId, guid, allAttributes, groupBy.toFilterList(), groupBy, time, null
    )
}
