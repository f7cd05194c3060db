/*
 * Fetches the attributes the processes screen can group by, running the ProcessSample keyset query
 * through the config's DAO.
 */
package com.newrelic.domain.infrastructure.config

import base.GroupByLoader
import com.newrelic.common.date.NRTime

class ProcessesScreenGroupByQuery(private val config: ProcessesScreenConfig) : GroupByLoader {
    override suspend fun invoke(timeStamp: Long, time: NRTime) = config.infrastructureDAO
        .getGroupByAttributes(
            timeStamp,
            ProcessesScreenKeysetNrql(time)
        )
}
