package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import app.galvedor.filter.FilterUiState

// Copies the given filter list into the grid's own mutable state list
private class VerticalReorderGridEffect(
    private val items: List<FilterUiState>,
    private val itemsState: MutableState<SnapshotStateList<FilterUiState>>,
) {
    fun run() {
        // A fresh copy replaces the whole list, so any edits made to the previous list are
        // dropped.
        val mutated = this.items.toMutableStateList()
        itemsState.value = mutated
    }
}
