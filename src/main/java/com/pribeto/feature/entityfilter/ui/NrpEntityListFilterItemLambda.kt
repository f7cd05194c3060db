/*
 * Captures the inputs of one list row. When invoked inside composition, it passes them unchanged
 * to NrpEntityListFilterValueContentForListItem, which draws the row in the given toggle state.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState

/**
 * Composable that renders a single list item.
 */
private class NrpEntityListFilterItemLambda(
    private val modifier: Modifier,
    private val state: ToggleableState,
    private val text: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        NrpEntityListFilterValueContentForListItem(
            modifier = modifier,
            state = state,
            text = text,
            onClick = onClick
        )
    }
}
