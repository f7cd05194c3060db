/*
 * Turns a selected alertable entity into a call of the captured two-string callback, with the
 * entity's guid and the captured time as text.
 */
package com.newrelic.feature.infrastructure.network

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity.AlertableEntity
import kotlin.jvm.internal.Lambda

internal class InfraNetworkContentEntityTimeLambda(
    private val onEntityTimeSelected: Function2<String, String, Unit>,
    private val time: NRTime
) : Lambda<Unit>(1), Function1<AlertableEntity?, Unit> {

    override fun invoke(entity: AlertableEntity?) {
        // A null entity is ignored, so the callback never runs without a guid.
        if (entity != null) {
            val guid = entity.guid
            val timeString = time.toString()
            onEntityTimeSelected(guid, timeString)
        }
    }
}
