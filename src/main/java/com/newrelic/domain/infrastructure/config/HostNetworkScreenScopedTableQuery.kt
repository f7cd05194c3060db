package com.newrelic.domain.infrastructure.config

import filter.toFilterList
import app.screen2.EntityScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class HostNetworkScreenScopedTableQuery(private val repository: HostNetworkScreenConfig) {
  /**
   * Same call as HostNetworkScreenTableQuery, except that entity.guid is passed where that class
   * passes null. The filter goes both as a list and as-is.
   */
  suspend operator fun invoke(sinceMillis: Long, groupByFields: List<String>,
      selectedFields: List<String>, filter: FilterItem, timeRange: NRTime, entity: EntityScope) =
      repository.infrastructureDAO.getHostNetworkTableValues(sinceMillis, groupByFields,
          selectedFields, filter.toFilterList(), filter, timeRange, entity.guid)
}
