/*
 * Captures the UI state, the favorite-pick callback and the searching and loading flags. Invoking
 * it renders FavoriteEntities with them, so the favorites section can be passed around as a value.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.runtime.Composable
import app.entity.ui.FavoriteEntity2
import app.entity.ui.UiState

internal class FavoriteEntitiesContent(
    private val uiState: UiState,
    private val onFaveItemSelected: (FavoriteEntity2) -> Unit,
    private val isSearching: Boolean,
    private val isLoading: Boolean,
) {
    @Composable
    operator fun invoke() {
        FavoriteEntities(
            uiState = uiState,
            onFaveItemSelected = onFaveItemSelected,
            isSearching = isSearching,
            isLoading = isLoading,
        )
    }
}
