package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.nrql.domain.FilterItem
import app.galvedor.filter.FilterUiState

/**
 * Creates a Function1 that updates the filter item at index with selected values.
 *
 * When invoked, this lambda extracts the labels from the provided list of selected FilterItems,
 * replaces the current list of values in the filter item at index, and then notifies via onItemChanged.
 *
 * @param filters Mutable state holding the list of filter UI states.
 * @param onItemChanged Callback invoked with the updated filter UI state after selection.
 * @param index Index of the filter item to update.
 *
 * @return A Function1<List<FilterItem>, Unit> that updates the filter's values based on selected items.
 */
internal fun valuesDispatch(
    filters: MutableState<SnapshotStateList<FilterUiState>>,
    onItemChanged: (FilterUiState) -> Unit,
    index: Int,
): (List<FilterItem>) -> Unit = { items ->
    filters.value[index] = filters.value[index].copy(
        filter = filters.value[index].filter.copy(values = items.map { it.label })
    )
    onItemChanged(filters.value[index])
}
