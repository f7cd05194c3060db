/*
 * Adapts the view model's onFavoriteClicked to an (entityId, isFavorite) callback and runs each
 * call in a coroutine on viewModelScope.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class FavoriteToggleAction(
    private val viewModel: NrpDashboardListSearchViewModel,
) : (String, Boolean) -> Unit {
    override fun invoke(entityId: String, isFavorite: Boolean) {
        viewModel.viewModelScope.launch {
            viewModel.onFavoriteClicked(entityId, isFavorite)
        }
    }
}
