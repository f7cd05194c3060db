/*
 * Loads the storage screen's table rows by forwarding the groupings, attributes and time range to
 * the DAO's storage table call.
 */
package com.newrelic.domain.infrastructure.config

import base.TableLoader
import com.newrelic.core.nrql.domain.NrqlFilter
import app.filter.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class StorageScreenTableQuery(private val config: StorageScreenConfig) : TableLoader {
    /**
     * The filter is passed twice: once as the list from toFilterList and once as the original
     * FilterItem.
     */
    override suspend fun invoke(
    timestamp: Long,
    groupings: List<NrqlFilter>,
    attributes: List<NrqlFilter>,
    filter: FilterItem,
    timeRange: NRTime,
) = config.infrastructureDAO.getStorageTableValues(
    timestamp,
    groupings,
    attributes,
    filter.toFilterList(),
    filter,
    timeRange
)
}
