/*
 * Adds itemCount lazy list items, one per cell index. All of them are drawn by one
 * LogRowItemContent that holds the row's data, its columns and the columnWidths map, whose
 * per-index maxima keep cells aligned.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class LogRowItemItems(
    private val itemCount: Int,
    private val columnWidths: SnapshotStateMap<Int, Int>,
    private val isMapRow: Boolean,
    private val rowData: Map<String, Any?>,
    private val columns: List<Pair<String, Any?>>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val itemContent = LogRowItemContent(
            columnWidths,
            isMapRow,
            rowData,
            columns,
        )
        lazyListScope.items(
            count = itemCount,
            itemContent = { index -> itemContent(this, index) },
        )
    }
}
