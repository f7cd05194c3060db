package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState

/** Opens the dashboard sort menu when the sort icon button is clicked. */
internal class OpenSortMenuAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    /**
     * This only opens the menu; closing is left to the close and select actions.
     */
    override fun invoke() {
        expanded.value = true
    }
}
