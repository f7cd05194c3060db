/*
 * Adapts the system view model's favorite handler into a plain function value that takes an
 * alertable entity.
 */
package com.newrelic.feature.infrastructure.ui.system

import com.newrelic.core.entity.domain.Entity.AlertableEntity

class AlertableEntityCallback(private val viewModel: InfraSystemViewModel) :
    (AlertableEntity) -> Unit {
    override fun invoke(entity: AlertableEntity) {
        viewModel.onFavoriteSelected(entity)
    }
}
