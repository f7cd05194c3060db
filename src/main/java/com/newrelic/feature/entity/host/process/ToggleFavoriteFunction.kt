/*
 * Function1 adapter routing an entity to the view model's favorite handling; unlike the selection
 * adapter, it accepts no null.
 */
package com.newrelic.feature.entity.host.process

import com.newrelic.core.entity.domain.Entity.AlertableEntity

/**
 * Passes the entity to onFavoriteSelected as-is.
 */
internal class ToggleFavoriteFunction(
    private val viewModel: HostProcessesViewModel
) : Function1<AlertableEntity, Unit> {

    override fun invoke(entity: AlertableEntity) = viewModel.onFavoriteSelected(entity)
}
