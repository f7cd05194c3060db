package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.nrql.domain.NrqlFilter
import app.galvedor.filter.FilterUiState

/**
 * Creates a Function0 that handles the selection of an operator for a filter item.
 *
 * When invoked, this lambda:
 *  • Updates the filter item at index in the filters list with the selected operator.
 *  • Invokes onItemChanged with the updated filter UI state.
 *  • Calls onDismiss to notify that the selection process is complete.
 *
 * @param filters Mutable state holding the list of FilterUiState items.
 * @param onItemChanged Callback invoked with the updated FilterUiState after processing.
 * @param onDismiss Callback invoked with false to indicate the dismissal of the filter UI.
 * @param operator Operator selected by the user.
 * @param index Index of the filter item to update.
 *
 * @return A Function0<Unit> that handles the operator selection.
 */
internal fun filterOperatorDispatch(
    filters: MutableState<SnapshotStateList<FilterUiState>>,
    onItemChanged: (FilterUiState) -> Unit,
    onDismiss: (Boolean) -> Unit,
    operator: NrqlFilter.Operator,
    index: Int,
): () -> Unit = {
    filters.value[index] = filters.value[index].copy(
        filter = filters.value[index].filter.copy(operator = operator)
    )
    onItemChanged(filters.value[index])
    onDismiss(false)
}
