/*
 * Fills the table's lazy list with one item per row, all drawn by a single LogTableVizItemContent
 * built from the states and options passed in.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier

internal class LogTableVizItems(
    private val rowsState: MutableState<List<Map<String, Any?>>>,
    private val modifier: Modifier,
    private val isMapRow: Boolean,
    private val isScrollable: Boolean,
    private val onItemClick: ((Int) -> Unit)?,
    private val listState: LazyListState,
    private val columnWidths: SnapshotStateMap<Int, Int>,
    private val firstIndexState: MutableState<Int>,
    private val scrollOffsetState: MutableState<Int>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The count comes from the row list at the moment the builder runs. Each index from 0 to
        // count minus 1 is later used to read rowsState.value again.
        val count = rowsState.value.size
        val itemContent = LogTableVizItemContent(
            listState,
            rowsState,
            firstIndexState,
            scrollOffsetState,
            columnWidths,
            modifier,
            onItemClick,
            isMapRow,
            isScrollable,
        )
        lazyListScope.items(
            count = count,
            itemContent = { index -> itemContent(this, index) },
        )
    }
}
