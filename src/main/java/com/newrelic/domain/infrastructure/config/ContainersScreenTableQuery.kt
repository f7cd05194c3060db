package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

internal class ContainersScreenTableQuery(
    private val owner: ContainersScreenConfig,
) {
    suspend operator fun invoke(
        version: Long,
        groupByList: List<String>,
        selectColumnList: List<String>,
        filters: FilterItem,
        nrTime: NRTime
    ): Result<*> {
        // Filters reach the DAO twice, once as the built WHERE fragment and once as the original
        // FilterItem.
        val filtersWhere = buildFiltersWhere(filters)
        return owner
            .infrastructureDAO
            .getContainersTableValues(version, groupByList, selectColumnList, filtersWhere, filters, nrTime)
    }
}
