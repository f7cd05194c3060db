package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

class ProcessesScreenGroupByQuery(private val config: ProcessesScreenConfig) {
    /**
     * Uses the ProcessSample keyset query for the given time window.
     */
    suspend operator fun invoke(timeStamp: Long, time: NRTime) = config.infrastructureDAO
        .getGroupByAttributes(
            timeStamp,
            ProcessesScreenKeysetNrql(time)
        )
}
