package com.newrelic.domain.infrastructure.config

import app.screen2.EntityScope
import com.newrelic.common.date.NRTime

class HostNetworkScreenScopedGroupByQuery(private val repository: HostNetworkScreenConfig) {
  /**
   * Same as HostNetworkScreenGroupByQuery, but the keyset query is limited to the given entity's
   * guid.
   */
  suspend operator fun invoke(sinceMillis: Long, timeRange: NRTime, entity: EntityScope) =
      repository.infrastructureDAO.getGroupByAttributes(sinceMillis,
          HostNetworkScreenScopedKeysetNrql(timeRange, entity))
}
