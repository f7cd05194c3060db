/*
 * Fetches the system screen's group-by attribute choices by running the SystemSample keyset query
 * through the configured infrastructure DAO.
 */
package com.newrelic.domain.infrastructure.config

import base.GroupByLoader
import com.newrelic.common.date.NRTime

class SystemScreenGroupByQuery(private val config: InfrastructureSystemScreen) : GroupByLoader {
    override suspend fun invoke(timestamp : Long, timeRange: NRTime) =
    config.infrastructureDAO.getGroupByAttributes(timestamp,systemScreenKeysetNrql(timeRange))
}
