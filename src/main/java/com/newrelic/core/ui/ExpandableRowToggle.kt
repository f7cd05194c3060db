package com.newrelic.core.ui

import androidx.compose.runtime.MutableState

/**
 * Toggle handler for expandable row that switches expansion state without callback.
 */
internal class ExpandableRowToggle(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Toggles expansion state.
     */
    override operator fun invoke() {
        // Flips expansion with no callback; each call alternates collapsed and expanded.
        state.value = !state.value
    }
}
