/*
 * Forwards a selected entity's guid and the held time's string form to onSelected.
 */
package com.newrelic.feature.entity.host.process

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity.AlertableEntity

internal class EntitySelectedFunction(
    private val onSelected: (String, String) -> Unit,
    private val time: NRTime
): Function1<AlertableEntity?, Unit> {
    override fun invoke(entity: AlertableEntity?) {
        // Null selections are ignored, so onSelected is never called without an entity.
        if(entity != null) {
            onSelected(entity.guid, time.toString())
        }
    }
}
