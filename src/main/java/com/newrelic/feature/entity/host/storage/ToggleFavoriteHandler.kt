/*
 * Passes the entity whose favorite state is being toggled straight to the view model's
 * onFavoriteSelected.
 */
package com.newrelic.feature.entity.host.storage

import com.newrelic.core.entity.domain.Entity.AlertableEntity

@Suppress("PrivatePropertyName")
internal class ToggleFavoriteHandler(
    private val model: HostStorageViewModel
) : (AlertableEntity) -> Unit by model::onFavoriteSelected
