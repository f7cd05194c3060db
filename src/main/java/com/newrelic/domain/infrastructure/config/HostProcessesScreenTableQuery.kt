package com.newrelic.domain.infrastructure.config

import app.filter.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

suspend fun HostProcessesScreenConfig.tableQuery(
    accountId: Long,
    selections: List<AttributeEntity>,
    groupings: List<AttributeEntity>,
    filters: FilterItem?,
    timeRange: NRTime
): Result<QueryResultSet?> {
    // A null entityGuid leaves rows unscoped. filters, which may be null, is passed both as a list
    // and unchanged.
    return infrastructureDAO.getHostProcessesTableValues(
        accountId = accountId,
        selections = selections,
        groupings = groupings,
        filters = filters.toFilterList(),
        filter = filters,
        timeRange = timeRange,
        entityGuid = null
    )
}
