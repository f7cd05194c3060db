/*
 * Loads host system table rows by forwarding the timestamp, attribute and group key filters, and
 * time window to the DAO held by the host system screen config, passing the filter item both as
 * its converted list and unchanged.
 */
package com.newrelic.domain.infrastructure.config

import base.TableLoader
import com.newrelic.core.nrql.domain.NrqlFilter
import app.filter.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class HostSystemScreenTableQuery(private val config: HostSystemScreenConfig) : TableLoader {
    /**
     * Unlike the network and processes table queries, this call passes an extra trailing null to
     * the DAO.
     */
    override suspend fun invoke(
        timeStamp: Long,
        attributes: List<NrqlFilter>,
        groupKeys: List<NrqlFilter>,
        filterItem: FilterItem,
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
