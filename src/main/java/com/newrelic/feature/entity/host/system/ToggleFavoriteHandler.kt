/*
 * Passes the entity whose favorite state was toggled unchanged to the view model's
 * onFavoriteSelected.
 */
package com.newrelic.feature.entity.host.system

import com.newrelic.core.entity.domain.Entity

class ToggleFavoriteHandler(
    private val viewModel: HostSystemViewModel,
) : (Entity.AlertableEntity) -> Unit {
    override fun invoke(it: Entity.AlertableEntity) {
        viewModel.onFavoriteSelected(it)
    }
}
