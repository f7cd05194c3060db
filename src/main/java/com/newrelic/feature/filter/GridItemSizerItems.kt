/*
 * Fills a lazy grid with one single-line text cell per entry of the shared state list, each cell
 * spanning its item's spanCount columns. The grid and the layout callback share that list. When a
 * cell's text overflows, the callback writes back a copy with one more column, which changes the
 * list and so the layout runs again. Once the text fits, or the span has reached 12, onMove
 * receives the item. For example, a cell at span 3 that overflows becomes 4, and if it then fits,
 * onMove gets the span-4 item.
 */
package com.newrelic.feature.filter

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.galvedor.filter.FilterUiState

internal class GridItemSizerItems(
    private val list: SnapshotStateList<FilterUiState>,
    private val onMove: (FilterUiState) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(receiver: LazyGridScope) {
        // The key includes spanCount, so each widening step gives the cell a new key.
        receiver.items(list,
            { item ->
                Triple(item.filter, item.spanCount, item.key)
            },
            { item ->
                GridItemSpan(
                    item.spanCount
                )
            }) { item ->
            val filterSummary = item.filter.filterSummary
            Text(
                filterSummary,
                modifier = if (filterSummary in listOf("( ", ") ", "OR", "AND")) {
                    Modifier
                        .padding(horizontal = 3.dp)
                        .wrapContentWidth()
                } else Modifier.wrapContentWidth(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = {
                    // Widen the span until the text fits (at most 12), then report the item
                    if (it.hasVisualOverflow) {
                        val spanCount = item.spanCount
                        if (spanCount < 12) {
                            val i = spanCount + 1
                            // Looks the item up by equality; if it is no longer in the list,
                            // nothing changes and onMove is not called.
                            list.indexOf(item).takeIf { idx -> idx >= 0 }?.let { idx -> list[idx] = item.copy(spanCount = i) }
                        } else onMove(item)
                    } else onMove(item)
                }
            )
        }
    }
}
