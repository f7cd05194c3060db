/*
 * Captures the values list, the selected set, the aggregate toggle state and three callbacks, then
 * renders NrpEntityListFilterValueContentForList with them when invoked.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState

/**
 * Renders NrpEntityListFilterValueContentForList with the captured state and callbacks.
 */
private class NrpEntityListFilterValueListLambda(
    private val modifier: Modifier,
    private val state: ToggleableState,
    private val values: List<String>,
    private val selectedValues: Set<String>,
    private val onToggleAll: (Boolean) -> Unit,
    private val onItemClick: (String) -> Unit,
    private val onItemRemoved: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The stored state goes in as selectedValueState. Toggling all, clicking an item and
        // removing an item each reach their own separate callback.
        NrpEntityListFilterValueContentForList(
            modifier = modifier,
            selectedValueState = state,
            values = values,
            selectedValues = selectedValues,
            onToggleAll = onToggleAll,
            onItemClick = onItemClick,
            onItemRemoved = onItemRemoved
        )
    }
}
