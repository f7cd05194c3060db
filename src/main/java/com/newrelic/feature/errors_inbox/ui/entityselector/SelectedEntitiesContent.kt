/*
 * Captures the UI state, the deselect callback and the searching and loading flags. Invoking it
 * renders SelectedEntities with them, so the selected section can be passed around as a value.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.runtime.Composable
import app.entity.ui.Entity2
import app.entity.ui.UiState

internal class SelectedEntitiesContent(
    private val uiState: UiState,
    private val onDeselect: (Entity2) -> Unit,
    private val isSearching: Boolean,
    private val isLoading: Boolean,
) {
    @Composable
    operator fun invoke() {
        SelectedEntities(
            uiState = uiState,
            onDeselect = onDeselect,
            isSearching = isSearching,
            isLoading = isLoading,
        )
    }
}
