/*
 * Renders one table row as a lazy list item. Row i of rowsState goes to LogRowItem together with
 * the list, width and scroll states shared across rows, and a 1dp divider in the outline color
 * follows it.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class LogTableVizItemContent(
    private val listState: LazyListState,
    private val rowsState: MutableState<List<Map<String, Any?>>>,
    private val firstIndexState: MutableState<Int>,
    private val scrollOffsetState: MutableState<Int>,
    private val columnWidths: SnapshotStateMap<Int, Int>,
    private val modifier: Modifier,
    private val onItemClick: ((Int) -> Unit)?,
    private val isMapRow: Boolean,
    private val isScrollable: Boolean,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        i: Int,
    ) {
        // Reading rowsState.value during composition ties this item to that state. i must be a
        // valid index into the current row list.
        LogRowItem(
            modifier,
            isMapRow,
            isScrollable,
            onItemClick,
            listState,
            columnWidths,
            rowsState.value[i],
            i,
            firstIndexState,
            scrollOffsetState,
        )

        // Drawn after every row, the last one included.
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outline,
        )
    }
}
