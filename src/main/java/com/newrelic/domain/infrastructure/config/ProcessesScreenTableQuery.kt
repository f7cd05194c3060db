/*
 * Loads processes table rows by handing the timestamp, attribute and group key filters, and time
 * window to the processes screen config's DAO. The filter item goes both as its converted list and
 * unchanged.
 */
package com.newrelic.domain.infrastructure.config

import base.TableLoader
import com.newrelic.core.nrql.domain.NrqlFilter
import app.filter.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class ProcessesScreenTableQuery(private val config: ProcessesScreenConfig) : TableLoader {
    override suspend fun invoke(
        timeStamp: Long,
        attributes: List<NrqlFilter>,
        groupKeys: List<NrqlFilter>,
        filterItem: FilterItem,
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
