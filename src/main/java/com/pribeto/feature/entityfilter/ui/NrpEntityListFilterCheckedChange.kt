/*
 * Invokable that reports the inverse checked value when called: Off passes true, while On or
 * Indeterminate passes false.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.ui.state.ToggleableState

/**
 * Class that represents { onCheckedChange(state == ToggleableState.Off) }.
 */
private class NrpEntityListFilterCheckedChange(
    private val onCheckedChange: (Boolean) -> Unit,
    private val state: ToggleableState,
) : () -> Unit {
    override fun invoke() {
        onCheckedChange(state == ToggleableState.Off)
    }
}
