package com.newrelic.domain.infrastructure.config

import app.filter.toFilterList
import app.screen2.EntityScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

suspend fun HostProcessesScreenConfig.scopedTableQuery(
    accountId: Long,
    selections: List<AttributeEntity>,
    groupings: List<AttributeEntity>,
    filters: FilterItem?,
    timeRange: NRTime,
    entityScope: EntityScope
): Result<QueryResultSet?> {
    // Like tableQuery, but the scope's guid is passed as entityGuid so rows are limited to that
    // one entity. filters goes both as a list and unchanged.
    return infrastructureDAO.getHostProcessesTableValues(
        accountId = accountId,
        selections = selections,
        groupings = groupings,
        filters = filters.toFilterList(),
        filter = filters,
        timeRange = timeRange,
        entityGuid = entityScope.guid
    )
}
