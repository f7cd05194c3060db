/*
 * Reports an entity's guid and the string form of time through onResult. A null entity is skipped,
 * so onResult is then not called.
 */
package com.newrelic.feature.entity.host.system

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity

class TimeResultHandler(
    private val onResult: (String, String) -> Unit,
    private val time: NRTime,
) : (Entity.AlertableEntity?) -> Unit {
    override fun invoke(entity: Entity.AlertableEntity?) {
        if (entity != null) {
            onResult(entity.guid, time.toString())
        }
    }
}
