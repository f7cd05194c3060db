/*
 * Renders one row of the values list from its index and string.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState

/**
 * Class that represents the @Composable { _, value -> ... } item of the values list.
 */
private class NrpEntityListFilterValueItemLambda(
    private val modifier: Modifier,
    private val selectedValues: Set<String>,
    private val onValueSelected: (String) -> Unit
) {
    @Composable
    operator fun invoke(index: Int, value: String) {
        // ToggleableState(Boolean) maps set membership to On or Off. With selected {"a"}, row "a"
        // shows On and row "b" shows Off, and a click reports that row's own value.
        NrpEntityListFilterValueContentForListItem(
            modifier = modifier,
            state = ToggleableState(value in selectedValues),
            text = value,
            onClick = { onValueSelected(value) }
        )
    }
}
