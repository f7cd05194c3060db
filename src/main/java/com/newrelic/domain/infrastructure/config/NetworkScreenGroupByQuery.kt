/*
 * Fetches the attributes the network screen can group by, running the NetworkSample keyset query
 * through the config's DAO.
 */
package com.newrelic.domain.infrastructure.config

import base.GroupByLoader
import com.newrelic.common.date.NRTime

class NetworkScreenGroupByQuery(private val config: NetworkScreenConfig) : GroupByLoader {
    override suspend fun invoke(timeStamp: Long, time: NRTime) = config.infrastructureDAO
        .getGroupByAttributes(
            timeStamp,
            NetworkScreenKeysetNrql(time)
        )
}
