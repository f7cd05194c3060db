package com.pribeto.feature.dashboard.search.ui

import androidx.compose.runtime.Composable
import analytics.reporting.ReportingPair

/**
 * Wrapper composable for Recent Search List with header and clear button.
 *
 * Displays a list of recent searches with a header and optional clear button.
 *
 * @param items List of recent search strings
 * @param onItemSelected Callback when an item is selected
 * @param onClearAll Optional callback when the clear button is clicked. If null, clear button is hidden.
 * @param tracker Analytics tracker
 */
class RecentSearchListWrapper(
    private val items: List<String>,
    private val onItemSelected: (String) -> Unit,
    private val onClearAll: (() -> Unit)?,
    private val tracker: ReportingPair
) {
    /**
     * Forwards the stored arguments unchanged to RecentSearchList on each composition. A null
     * onClearAll is passed through as null.
     */
    @Composable
    operator fun invoke() {
        RecentSearchList(
            items = items,
            onItemSelected = onItemSelected,
            onClearAll = onClearAll,
            tracker = tracker
        )
    }
}
