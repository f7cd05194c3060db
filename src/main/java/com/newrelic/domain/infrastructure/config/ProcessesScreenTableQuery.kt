package com.newrelic.domain.infrastructure.config

import util.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class ProcessesScreenTableQuery(private val config: ProcessesScreenConfig) {
    /**
     * filterItem may be null; toFilterList takes the nullable value, and the raw item is passed
     * alongside the derived list.
     */
    suspend operator fun invoke(
        timeStamp: Long,
        attributes: List<String>,
        groupKeys: List<String>,
        filterItem: FilterItem?,
        time: NRTime
    ) = config.infrastructureDAO.getProcessesTableValues(
        timeStamp,
        attributes,
        groupKeys,
        filterItem.toFilterList(),
        filterItem,
        time
    )
}
