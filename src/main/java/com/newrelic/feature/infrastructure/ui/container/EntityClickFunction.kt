/*
 * Turns a tap on an entity into a call to onEntityClick with its guid and the captured time as
 * text; a null entity triggers no call.
 */
package com.newrelic.feature.infrastructure.ui.container

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity.AlertableEntity

class EntityClickFunction(
    private val onEntityClick: (String, String) -> Unit,
    private val time: NRTime
    ) : (AlertableEntity?) -> Unit {
    override fun invoke(item: AlertableEntity?) {
        item?.let {
            onEntityClick(
                it.guid,
                time.toString()
            )
        }
    }

}
