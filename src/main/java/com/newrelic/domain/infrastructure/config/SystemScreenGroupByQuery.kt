package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

/**
 * Grouping options are the keys of system samples in this time range.
 */
suspend fun InfrastructureTableChartConfig.SystemScreen.systemScreenGroupByQuery(timestamp : Long, timeRange: NRTime) =
    infrastructureDAO.getGroupByAttributes(timestamp,systemScreenKeysetNrql(timeRange))
