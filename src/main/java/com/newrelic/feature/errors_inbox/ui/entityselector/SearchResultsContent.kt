/*
 * Captures the UI state, the search-pick callback and the searching flag. Invoking it renders
 * SearchResults with them, so the results section can be stored and drawn later.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.runtime.Composable
import app.entity.ui.Entity2
import app.entity.ui.UiState

internal class SearchResultsContent(
    private val uiState: UiState,
    private val onSearchItemSelected: (Entity2) -> Unit,
    private val isSearching: Boolean,
) {
    @Composable
    operator fun invoke() {
        SearchResults(
            uiState = uiState,
            onSearchItemSelected = onSearchItemSelected,
            isSearching = isSearching,
        )
    }
}
