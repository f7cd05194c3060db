package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

/**
 * Grouping options are the keys of storage samples in this time range.
 */
suspend fun InfrastructureTableChartConfig.StorageScreen.storageScreenGroupByQuery(
    timestamp: Long,
    timeRange: NRTime
) =
    infrastructureDAO.getGroupByAttributes(timestamp, storageScreenKeysetNrql(timeRange))
