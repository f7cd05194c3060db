/*
 * Hands a selected favorite entity to the view model inside a coroutine.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.lifecycle.viewModelScope
import entity.EntityItem
import kotlinx.coroutines.launch

/**
 * Non-Composable lambda for onFavoriteSelected in EntityTypeInstanceListRoute.
 */
internal class EntityTypeInstanceListRouteFavorite(
    private val viewModel: EntityTypeInstanceListViewModel,
) : (EntityItem) -> Unit {
    override fun invoke(entityItem: EntityItem) {
        // The call returns before onFavoritedSelected finishes, and the work stops if the view
        // model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.onFavoritedSelected(entityItem)
        }
    }
}
