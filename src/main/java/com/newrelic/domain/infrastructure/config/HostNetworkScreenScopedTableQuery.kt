/*
 * Loads the network table for one entity: the DAO gets the group-by and selected fields, the
 * filter both as a list and as given, the time range and the entity's guid.
 */
package com.newrelic.domain.infrastructure.config

import base.ScopedTableLoader
import com.newrelic.core.nrql.domain.NrqlFilter
import app.filter.toFilterList
import app.screen2.EntityScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class HostNetworkScreenScopedTableQuery(private val repository: HostNetworkScreenConfig) : ScopedTableLoader {
  /**
   * Differs from HostNetworkScreenTableQuery only in passing entity.guid where that loader passes
   * null.
   */
  override suspend fun invoke(sinceMillis: Long, groupByFields: List<NrqlFilter>,
      selectedFields: List<NrqlFilter>, filter: FilterItem, timeRange: NRTime, entity: EntityScope) =
      repository.infrastructureDAO.getHostNetworkTableValues(sinceMillis, groupByFields,
          selectedFields, filter.toFilterList(), filter, timeRange, entity.guid)
}
