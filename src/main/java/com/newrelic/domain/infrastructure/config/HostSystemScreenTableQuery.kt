package com.newrelic.domain.infrastructure.config

import util.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class HostSystemScreenTableQuery(private val config: HostSystemScreenConfig) {
    /**
     * filterItem may be null; toFilterList is called on the nullable value, and the same item is
     * also passed unchanged.
     */
    suspend operator fun invoke(
        timeStamp: Long,
        attributes: List<String>,
        groupKeys: List<String>,
        filterItem: FilterItem?,
        time: NRTime,
    ) = config.infrastructureDAO.getHostSystemTableValues(
        timeStamp,
        attributes,
        groupKeys,
        filterItem.toFilterList(),
        filterItem,
        time,
        null
    )
}
