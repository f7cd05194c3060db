/*
 * Loads the container table rows by passing the chosen grouping and column attributes, plus the
 * filters, to the owner's infrastructureDAO. Its Result is returned unchanged.
 */
package com.newrelic.domain.infrastructure.config

import base.TableLoader
import com.newrelic.core.nrql.domain.NrqlFilter
import app.filter.toFilterList
import infrastructure.InfrastructureTableScreenData
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

internal class ContainersScreenTableQuery(
    private val owner: ContainersScreenConfig,
) : TableLoader {
    override suspend fun invoke(
        version: Long,
        groupByList: List<NrqlFilter>,
        selectColumnList: List<NrqlFilter>,
        filters: FilterItem,
        nrTime: NRTime
    ): Result<InfrastructureTableScreenData> {
        // The filters reach the DAO twice, once flattened into a list by toFilterList and once as
        // the original FilterItem.
        val filtersWhere = filters.toFilterList()
        return owner
            .infrastructureDAO
            .getContainersTableValues(version, groupByList, selectColumnList, filtersWhere, filters, nrTime)
    }
}
