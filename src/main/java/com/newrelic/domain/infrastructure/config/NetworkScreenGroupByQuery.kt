package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

class NetworkScreenGroupByQuery(private val config: NetworkScreenConfig) {
    /**
     * The keyset query text is rebuilt on each call from the given time window.
     */
    suspend operator fun invoke(timeStamp: Long, time: NRTime) = config.infrastructureDAO
        .getGroupByAttributes(
            timeStamp,
            NetworkScreenKeysetNrql(time)
        )
}
