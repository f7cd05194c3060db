/*
 * Reports an entity's guid together with the time range fixed at construction, through a
 * two-string result callback.
 */
package com.newrelic.feature.infrastructure.ui.system

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity.AlertableEntity

class TimeEntityCallback(
    private val onResult: (String, String) -> Unit,
    private val time: NRTime
) : (AlertableEntity?) -> Unit {
    override fun invoke(entity: AlertableEntity?) {
        // A null entity triggers no call. Otherwise onResult gets the guid and the time's toString
        // form.
        entity?.let { it ->
            onResult(it.guid, time.toString())
        }
    }
}
