/*
 * Applies a drag move to a shared filter list and passes the reordered list to a callback.
 */
package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.galvedor.filter.FilterUiState
import app.reorder.ItemPosition

internal class LazyGridStateListChange(
    private val onListChanged: (SnapshotStateList<FilterUiState>) -> Unit,
    private val itemsState: MutableState<SnapshotStateList<FilterUiState>>
) : Function2<ItemPosition, ItemPosition, Unit> {
    // Moves the dragged item to its drop position and reports the new order
    override fun invoke(from: ItemPosition, to: ItemPosition) =
        itemsState.value.let {
            // removeAt runs first, so to.index applies to the shortened list: moving 0 to 2 in [A,
            // B, C] gives [B, C, A].
            it.add(to.index, it.removeAt(from.index))
            itemsState.value = it
            onListChanged(itemsState.value)
        }
}
