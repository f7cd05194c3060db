/*
 * Turns a possibly null entity into an entity action call, passing the entity's guid and the
 * captured time rendered by toString. A null entity triggers nothing.
 */
package com.newrelic.feature.infrastructure.ui.process

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity.AlertableEntity
import kotlin.jvm.internal.Lambda

internal class InfraProcessesContent_8(
    private val onEntityAction: (entityGuid: String, currentTime: String) -> Unit,
    private val currentTime: NRTime,
) : Lambda<Unit>(1),
    Function1<AlertableEntity?, Unit> {
    override fun invoke(entity: AlertableEntity?) {
        entity?.let {
            onEntityAction(it.guid, currentTime.toString())
        }
    }
}
