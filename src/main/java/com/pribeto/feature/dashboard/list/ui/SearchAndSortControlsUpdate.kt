/*
 * Holds the six arguments of SearchAndSortControls so that a call to it can be stored and made
 * later.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pribeto.feature.dashboard.list.viewmodel.SortOption

/**
 * Private, so only code in this file can create it.
 */
private class SearchAndSortControlsUpdate(
    private val sortOption: SortOption,
    private val onSortChange: (SortOption) -> Unit,
    private val onFilterChange: (String) -> Unit,
    private val onTrack: Function<*>,
    private val modifier: Modifier,
    private val pair: Pair<String, String>
) {
    @Composable
    operator fun invoke() {
        // Every stored value passes through unchanged, so invoking this composes exactly what a
        // direct SearchAndSortControls call would.
        SearchAndSortControls(
            sortOption = sortOption,
            onSortChange = onSortChange,
            onFilterChange = onFilterChange,
            onTrack = onTrack,
            modifier = modifier,
            pair = pair
        )
    }
}
