/*
 * Wraps viewModel.toggleFavorite as a plain function value that the UI can take as an entity
 * callback.
 */
package com.newrelic.feature.infrastructure.ui.container

import com.newrelic.core.entity.domain.Entity.AlertableEntity

class FavoriteToggleFunction(
    private val viewModel: InfraContainersViewModel
) : (AlertableEntity) -> Unit {
    override fun invoke(entity: AlertableEntity) {
        viewModel.toggleFavorite(entity)
    }
}
