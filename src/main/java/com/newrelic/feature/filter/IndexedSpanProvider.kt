/*
 * Turns the grid's index-based span query into an item-based one by reading the shared snapshot
 * list and passing that item on.
 */
package com.newrelic.feature.filter

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.galvedor.filter.FilterUiState

// Maps `(LazyGridItemSpanScope, Int)` to `GridItemSpan` using the item at that index
class IndexedSpanProvider(
    private val items: SnapshotStateList<FilterUiState>,
    private val spanProvider: (LazyGridItemSpanScope, FilterUiState) -> GridItemSpan,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // Throws if the index is outside the list.
        val item = this.items[index]
        return this.spanProvider(scope, item)
    }
}
