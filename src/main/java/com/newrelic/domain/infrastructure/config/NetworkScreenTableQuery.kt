package com.newrelic.domain.infrastructure.config

import util.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class NetworkScreenTableQuery(private val config: NetworkScreenConfig) {
    /**
     * Same call shape as the host-system table query, without its final null argument; filterItem
     * goes in both converted and raw.
     */
    suspend operator fun invoke(
        timeStamp: Long,
        attributes: List<String>,
        groupKeys: List<String>,
        filterItem: FilterItem?,
        time: NRTime
    ) = config.infrastructureDAO.getNetworkTableValues(
        timeStamp,
        attributes,
        groupKeys,
        filterItem.toFilterList(),
        filterItem,
        time
    )
}
