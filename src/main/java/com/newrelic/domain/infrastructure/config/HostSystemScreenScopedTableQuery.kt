package com.newrelic.domain.infrastructure.config

import app.filter.toFilterList
import app.screen2.EntityScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

suspend fun HostSystemScreenConfig.scopedTableQuery(
    accountId: Long,
    selections: List<AttributeEntity>,
    groupings: List<AttributeEntity>,
    filters: FilterItem?,
    timeRange: NRTime,
    entityScope: EntityScope
): Result<QueryResultSet?> {
    // Host system table rows, limited to the scope's entity through entityGuid. filters goes both
    // as a list and unchanged.
    return infrastructureDAO.getHostSystemTableValues(
        accountId = accountId,
        selections = selections,
        groupings = groupings,
        filters = filters.toFilterList(),
        filter = filters,
        timeRange = timeRange,
        entityGuid = entityScope.guid
    )
}
