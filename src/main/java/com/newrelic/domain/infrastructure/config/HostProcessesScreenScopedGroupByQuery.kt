/*
 * Loads host process grouping attributes for a single entity. The scoped keyset NRQL narrows
 * Metric events to the scope's guid before the infrastructureDAO runs it.
 */
package com.newrelic.domain.infrastructure.config

import base.ScopedGroupByLoader
import app.screen2.EntityScope
import com.newrelic.common.date.NRTime

internal class HostProcessesScreenScopedGroupByQuery(
    private val owner: HostProcessesScreenConfig,
) : ScopedGroupByLoader {
    override suspend fun invoke(
        version: Long,
        nrTime: NRTime,
        scope: EntityScope
    ) =
        owner.infrastructureDAO.getGroupByAttributes(version, HostProcessesScreenScopedKeysetNrql(nrTime, scope))

}
