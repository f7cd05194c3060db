/*
 * Loads the host network table with no entity scope, handing the DAO the group-by and selected
 * fields, the filter both as a list and as given, and the time range.
 */
package com.newrelic.domain.infrastructure.config

import base.TableLoader
import com.newrelic.core.nrql.domain.NrqlFilter
import app.filter.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class HostNetworkScreenTableQuery(private val repository: HostNetworkScreenConfig) : TableLoader {
  /**
   * Passes null in the place where the scoped loader passes the entity guid.
   */
  override suspend fun invoke(sinceMillis: Long, groupByFields: List<NrqlFilter>,
      selectedFields: List<NrqlFilter>, filter: FilterItem, timeRange: NRTime) =
      repository.infrastructureDAO.getHostNetworkTableValues(sinceMillis, groupByFields,
          selectedFields, filter.toFilterList(), filter, timeRange, null)
}
