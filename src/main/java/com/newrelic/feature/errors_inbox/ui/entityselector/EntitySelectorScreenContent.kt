/*
 * Captures the screen's UI state, searching flag and all its callbacks so the entity selector
 * screen can be rendered later by invoking this object.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.runtime.Composable
import app.entity.ui.Entity2
import app.entity.ui.FavoriteEntity2
import app.entity.ui.UiState

internal class EntitySelectorScreenContent(
    private val onSearchTextChange: (String) -> Unit,
    private val onBack: () -> Unit,
    private val uiState: UiState,
    private val onFaveItemSelected: (FavoriteEntity2) -> Unit,
    private val onSearchItemSelected: (Entity2) -> Unit,
    private val onDeselect: (Entity2) -> Unit,
    private val onLastViewedEntitySelected: (Entity2, Boolean) -> Unit,
    private val isSearching: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Every captured value is passed on by name and unchanged. The screen therefore shows the
        // state held at construction, and newer state needs a new instance.
        EntitySelectorScreen(
            onSearchTextChange = onSearchTextChange,
            onBack = onBack,
            uiState = uiState,
            onFaveItemSelected = onFaveItemSelected,
            onSearchItemSelected = onSearchItemSelected,
            onDeselect = onDeselect,
            onLastViewedEntitySelected = onLastViewedEntitySelected,
            isSearching = isSearching,
        )
    }
}
