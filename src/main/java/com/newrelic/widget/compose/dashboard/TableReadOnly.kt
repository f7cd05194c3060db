/*
 * Draws a read-only table: a row of column labels above one horizontally scrolling row per data
 * row, limited to maxRows rows and maxColumns columns. TableVizReadOnly creates the shared state
 * once and passes the same objects to StickyHeaderRow and to every RowItem. The header and each
 * row are LazyRows built on one LazyListState, so they share a scroll position and the columns
 * stay aligned. A tap on a cell writes its row and column into a state map, and the rows that read
 * that map recompose with the open cell shown on all its lines.
 */
package com.newrelic.widget.compose.dashboard

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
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
 * Both limits are clamped to the data, so callers may pass more than the table holds; maxColumns
 * has no default and must be given.
 */
@Composable
fun TableVizReadOnly(
    data: TableView.TableData,
    maxRows: Int = Int.MAX_VALUE,
    maxColumns: Int,
) {
    // Maps a row index to the column of its open cell. A row with no entry has no open cell, and
    // because keys are unique each row has at most one.
    val expandedRowIndices = remember { mutableStateMapOf<Int, Int>() }
    // RowItem sets this to the index of the last tapped row, whether the tap opened or closed a
    // cell.
    var expandedRowIndex = remember { mutableStateOf(0) }
    val expandedViewHeight = remember { mutableStateOf(0) }
    // One scroll state for the header and all rows; sharing it keeps the labels over their cells.
    val state = rememberLazyListState()
    // No reference width is given, so the header and the cells all fall back to defaultColumnWidth
    // and line up.
    val refColumnWidth = null


    // Keeps column indices inside headers, which StickyHeaderRow indexes directly: maxColumns 10
    // with 4 headers gives 4 columns. Rows shorter than this show blank cells.
    val modifiedMaxColumns = minOf(maxColumns, data.headers.size)
    // With the default Int.MAX_VALUE and 25 rows this gives 25; with maxRows 5 only rows 0 to 4
    // are drawn.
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
                // remember is keyed on data.rows, so new data replaces the rows of each index.
                val rowsMutableState = remember(data.rows) { mutableStateOf(data.rows) }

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

/** Width of a column when the table gives none. */
private val defaultColumnWidth = 120.dp

/**
 * The header labels of the first columnLimit columns. It scrolls with state, the state every row
 * shares, so the labels stay over their columns.
 */
@Composable
internal fun StickyHeaderRow(
    modifier: Modifier,
    state: LazyListState,
    columnLimit: Int,
    expandedRowIndices: SnapshotStateMap<Int, Int>,
    tableData: TableView.TableData,
    expandedRowIndex: MutableState<Int>,
    expandedViewHeight: MutableState<Int>,
    refColumnWidth: Dp? = null,
) {
    LazyRow(
        state = state,
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(vertical = 4.dp)
    ) {
        // columnLimit must not exceed headers.size, or headers[colIndex] throws; TableVizReadOnly
        // clamps it before the call.
        items(columnLimit) { colIndex ->
            Text(
                text = tableData.headers[colIndex].headerLabel,
                modifier = Modifier.width(refColumnWidth ?: defaultColumnWidth).padding(horizontal = 4.dp),
                style = MaterialTheme.typography.labelLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Row index of the table: its first columnLimit cells, each one line. A tap opens the cell in
 * full (the row's entry in expandedRowIndices holds the open column) or closes it again; a long
 * press copies the cell's text.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun RowItem(
    index: Int,
    rows: MutableState<List<List<Any>>>,
    tableData: TableView.TableData,
    state: LazyListState,
    expandedRowIndices: SnapshotStateMap<Int, Int>,
    expandedRowIndex: MutableState<Int>,
    expandedViewHeight: MutableState<Int>,
    refColumnWidth: Dp?,
    context: Context,
    clipboard: ClipboardManager,
    columnLimit: Int,
) {
    // index must be below rows.value.size; the caller's loop keeps it below data.rows.size.
    val row = rows.value[index]
    LazyRow(state = state) {
        // Missing cells show as empty text, so a row with 2 values under 4 columns shows two blank
        // cells. Other values are shown through toString.
        items(columnLimit) { colIndex ->
            val value = row.getOrNull(colIndex)?.toString().orEmpty()
            // A cell is open only when the map holds this row with exactly this column.
            val expanded = expandedRowIndices[index] == colIndex
            // A tap on the open cell removes the row's entry and closes it. A tap on another cell
            // replaces the entry: with row 2 open at column 1, a tap on column 3 leaves 2 mapped
            // to 3. A long press copies the shown text, which is empty for a missing cell. Only
            // the open cell drops its one-line limit.
            Text(
                text = value,
                modifier = Modifier
                    .width(refColumnWidth ?: defaultColumnWidth)
                    .combinedClickable(
                        onClick = {
                            if (expanded) expandedRowIndices.remove(index) else expandedRowIndices[index] = colIndex
                            expandedRowIndex.value = index
                        },
                        onLongClick = { clipboard.setText(AnnotatedString(value)) }
                    )
                    .padding(horizontal = 4.dp),
                style = MaterialTheme.typography.bodySmall,
                maxLines = if (expanded) Int.MAX_VALUE else 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
