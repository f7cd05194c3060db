package com.newrelic.domain.infrastructure.config

import filter.toFilterList
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class HostNetworkScreenTableQuery(private val repository: HostNetworkScreenConfig) {
  /**
   * Passes null as the entity guid, where the scoped variant passes entity.guid. The filter goes
   * both as a list and unchanged.
   */
  suspend operator fun invoke(sinceMillis: Long, groupByFields: List<String>,
      selectedFields: List<String>, filter: FilterItem, timeRange: NRTime) =
      repository.infrastructureDAO.getHostNetworkTableValues(sinceMillis, groupByFields,
          selectedFields, filter.toFilterList(), filter, timeRange, null)
}
