package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.nrql.domain.NrqlFilter
import app.galvedor.filter.FilterUiState

/**
 * Creates an alternative Function0 that handles an alternative operator selection for a filter item.
 *
 * When invoked, this lambda:
 *  • Updates the filter item at index with the provided alternative operator.
 *  • Calls onItemChanged with the updated filter UI state.
 *  • Invokes onDismiss to close the current dialog or panel.
 *
 * @param filters Mutable state holding the list of FilterUiState items.
 * @param onItemChanged Callback invoked with the updated FilterUiState after processing.
 * @param onDismiss Callback invoked with false to indicate that the dialog should be dismissed.
 * @param operator The operator selected by the user.
 * @param index Index of the filter item to update.
 *
 * @return A Function0<Unit> that performs the operator update and dismissal.
 */
internal fun operatorChosenAlt(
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
