package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.newrelic.widget.ui.view.chart.table.TableView

/**
 * Read-only table: a sticky header plus up to maxRows rows, each limited to maxColumns columns,
 * with both limits clamped to the data size.
 */
@Composable
fun TableVizReadOnly(
    data: TableView.TableData,
    maxRows: Int = Int.MAX_VALUE,
    maxColumns: Int,
) {
    // Expansion state is handed to StickyHeaderRow and to every RowItem, so all of them read and
    // write the same values.
    val expandedRowIndices = remember { mutableStateMapOf<Int, Int>() }
    var expandedRowIndex = remember { mutableStateOf(0) }
    val expandedViewHeight = remember { mutableStateOf(0) }
    // One list state shared by the header and every row.
    val state = rememberLazyListState()
    val refColumnWidth = null


    // Never more columns than headers: maxColumns 10 with 4 headers gives 4.
    val modifiedMaxColumns = minOf(maxColumns, data.headers.size)
    // With the default maxRows and 25 rows this is 25; with no rows the loop draws nothing.
    val modifiedMaxRows = minOf(maxRows, data.rows.size)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StickyHeaderRow(
            Modifier,
            state = state,
            columnLimit = modifiedMaxColumns,
            expandedRowIndices = expandedRowIndices,
            null,
            null,
            null,
            tableData = data,
            expandedRowIndex = expandedRowIndex,
            expandedViewHeight = expandedViewHeight
        )

        // Table Rows
        Column(
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start
        ) {
            for (index in 0 until modifiedMaxRows) {
                // remember here is keyed by call position, so each index keeps the rows list
                // captured on its first composition.
                val rowsMutableState = remember { mutableStateOf(data.rows) }

                RowItem(
                    index = index,
                    rows = rowsMutableState,
                    tableData = data,
                    state = state,
                    expandedRowIndices = expandedRowIndices,
                    expandedRowIndex = expandedRowIndex,
                    expandedViewHeight = expandedViewHeight,
                    refColumnWidth = refColumnWidth,
                    context = LocalContext.current,
                    clipboard = LocalClipboardManager.current,
                    columnLimit = modifiedMaxColumns
                )
            }
        }
    }
}
