/*
 * Wraps a view model so that a callback taking an alertable entity toggles that entity's favorite
 * state through toggleFavorite.
 */
package com.newrelic.feature.infrastructure.ui.process

import com.newrelic.core.entity.domain.Entity.AlertableEntity
import kotlin.jvm.internal.Lambda

internal class InfraProcessesContent_10_1(
    private val model: InfraProcessesViewModel,
) : Lambda<Unit>(1),
    Function1<AlertableEntity, Unit> {
    override fun invoke(entity: AlertableEntity) {
        model.toggleFavorite(entity)
    }
}
