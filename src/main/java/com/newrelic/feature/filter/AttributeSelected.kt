package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.nrql.domain.FilterAttribute
import app.galvedor.filter.FilterUiState

/**
 * Creates a Function1 that handles the event when an attribute is selected for a filter item.
 *
 * When invoked with a FilterAttribute, this lambda:
 *  • Updates the filter item at index in the filters list with the selected attribute,
 *    keeping the rest of the filter unchanged.
 *  • Calls onItemChanged with the updated filter UI state.
 *  • Calls onAttributeSelected with the selected FilterAttribute.
 *
 * @param filters Mutable state holding the list of filter UI states.
 * @param onItemChanged Callback invoked with the updated filter UI state after selection.
 * @param onAttributeSelected Callback invoked with the newly selected FilterAttribute.
 * @param index Index of the filter item being updated.
 *
 * @return A Function1<FilterAttribute, Unit> that handles attribute selection for the given filter index.
 */
internal fun attrSelectDispatch(
    filters: MutableState<SnapshotStateList<FilterUiState>>,
    onItemChanged: (FilterUiState) -> Unit,
    onAttributeSelected: (FilterAttribute) -> Unit,
    index: Int,
): (FilterAttribute) -> Unit = { attribute ->
    filters.value[index] = filters.value[index].copy(
        filter = filters.value[index].filter.copy(attribute = attribute)
    )
    onItemChanged(filters.value[index])
    onAttributeSelected(attribute)
}
