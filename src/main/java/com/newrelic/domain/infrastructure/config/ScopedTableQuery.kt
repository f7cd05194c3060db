package com.newrelic.domain.infrastructure.config

import app.screen2.EntityScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import filters.toFilterList

suspend fun HostStorageScreenConfig.scopedTableQuery(
    accountId: Long, guid: List<String>, allAttributes: List<String>,
    groupBy: FilterItem?, time: NRTime, scope: EntityScope
): Result<List<TableRow>> {
    // groupBy is passed twice, as a filter list and as the item itself, plus the scope's
    // entityGuid.
    return infrastructureDAO.getHostStorageTableValues(
        accountId, guid, allAttributes, groupBy.toFilterList(), groupBy, time, scope.entityGuid
    )
}
