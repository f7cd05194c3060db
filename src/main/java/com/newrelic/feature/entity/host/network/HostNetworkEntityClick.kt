/*
 * Turns a clicked entity into an onEntitySelected call with the entity's guid and the stored time
 * as text.
 */
package com.newrelic.feature.entity.host.network

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity.AlertableEntity

internal class HostNetworkEntityClick(
    private val onEntitySelected: Function2<String, String, Unit>,
    private val time: NRTime
) : Function1<AlertableEntity?, Unit> {
    override fun invoke(p1: AlertableEntity?) {
        // A null entity is ignored, so nothing is selected.
        p1?.let { entity ->
            onEntitySelected(entity.guid, time.toString())
        }
    }
}
