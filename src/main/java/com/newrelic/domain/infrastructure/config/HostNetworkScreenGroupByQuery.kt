/*
 * Loads the attribute names the host network screen can group by, running the unscoped keyset
 * query through the repository's DAO.
 */
package com.newrelic.domain.infrastructure.config

import base.GroupByLoader
import com.newrelic.common.date.NRTime

class HostNetworkScreenGroupByQuery(private val repository: HostNetworkScreenConfig) : GroupByLoader {
  override suspend fun invoke(sinceMillis: Long, timeRange: NRTime) =
      repository.infrastructureDAO.getGroupByAttributes(sinceMillis, HostNetworkScreenKeysetNrql(
          timeRange))
}
