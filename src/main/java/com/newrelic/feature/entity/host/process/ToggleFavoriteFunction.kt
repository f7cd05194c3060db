package com.newrelic.feature.entity.host.process

import com.newrelic.core.entity.domain.Entity.AlertableEntity

/**
 * Passes the entity to toggleFavorite as-is; null is forwarded, not filtered here.
 */
private class ToggleFavoriteFunction(
    private val viewModel: HostProcessesViewModel
) : Function1<AlertableEntity?, Unit> {

    override fun invoke(entity: AlertableEntity?) = viewModel.toggleFavorite(entity)
}
