/*
 * Captures the UI state, the last-viewed callback and the searching flag. Invoking it renders
 * LastViewedEntities with them.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.runtime.Composable
import app.entity.ui.Entity2
import app.entity.ui.UiState

internal class LastViewedEntitiesContent(
    private val uiState: UiState,
    private val onLastViewedEntitySelected: (Entity2, Boolean) -> Unit,
    private val isSearching: Boolean,
) {
    @Composable
    operator fun invoke() {
        LastViewedEntities(
            uiState = uiState,
            onLastViewedEntitySelected = onLastViewedEntitySelected,
            isSearching = isSearching,
        )
    }
}
