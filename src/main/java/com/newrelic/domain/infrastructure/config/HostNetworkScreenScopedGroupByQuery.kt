/*
 * Entity-scoped form of the group-by loader: the same DAO call, but its keyset query is limited to
 * one entity's guid.
 */
package com.newrelic.domain.infrastructure.config

import base.ScopedGroupByLoader
import app.screen2.EntityScope
import com.newrelic.common.date.NRTime

class HostNetworkScreenScopedGroupByQuery(private val repository: HostNetworkScreenConfig) : ScopedGroupByLoader {
  override suspend fun invoke(sinceMillis: Long, timeRange: NRTime, entity: EntityScope) =
      repository.infrastructureDAO.getGroupByAttributes(sinceMillis,
          HostNetworkScreenScopedKeysetNrql(timeRange, entity))
}
