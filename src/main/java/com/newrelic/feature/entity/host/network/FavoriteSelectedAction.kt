/*
 * Wraps the view model's onFavoriteSelected as a plain (AlertableEntity) -> Unit callback that
 * passes each entity on unchanged.
 */
package com.newrelic.feature.entity.host.network

import com.newrelic.core.entity.domain.Entity.AlertableEntity

internal class FavoriteSelectedAction(private val viewModel: HostNetworkViewModel)
    : Function1<AlertableEntity, Unit> {
    override fun invoke(entity: AlertableEntity) = viewModel.onFavoriteSelected(entity)
}
