package com.newrelic.domain.infrastructure.config

import filters.toFilterItems
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

/**
 * The same filter is passed twice, once as converted filter items and once unchanged, so both
 * arguments describe one filter.
 */
suspend fun InfrastructureTableChartConfig.StorageScreen.storageScreenTableQuery(
    timestamp: Long,
    groupings: List<String>,
    attributes: List<String>,
    filter: FilterItem,
    timeRange: NRTime,
) = infrastructureDAO.getStorageTableValues(
    timestamp,
    groupings,
    attributes,
    filter.toFilterItems(),
    filter,
    timeRange
)
