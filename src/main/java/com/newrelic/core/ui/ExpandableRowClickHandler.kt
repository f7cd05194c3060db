package com.newrelic.core.ui

import androidx.compose.runtime.MutableState

/**
 * Click handler for expandable row that toggles expansion state.
 */
internal class ExpandableRowClickHandler(
    private val state: MutableState<Boolean>,
    private val onClick: (() -> Unit)?,
) : () -> Unit {
    /**
     * Toggles expansion state and invokes optional callback.
     */
    override operator fun invoke() {
        // State flips before the callback runs, so onClick already sees the new expansion value.
        state.value = !state.value
        onClick?.invoke()
    }
}
