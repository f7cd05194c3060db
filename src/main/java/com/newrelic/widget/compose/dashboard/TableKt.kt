/*
 * Renders a widget's table data as a Compose table: a header row fixed above a vertical list of
 * rows, where each row scrolls sideways. TableViz owns the shared state and hands it to
 * StickyHeaderRow and to one RowItem per row. That state is the row list, one sort state per
 * column, the selected column and an expanded-column map. A header tap replaces rows.value with a
 * sorted copy, and the LazyColumn recomposes from it. The header and the rows all get the same
 * horizontal LazyListState; while it scrolls they record its first visible item and offset into
 * two shared states, and once scrolling stops they re-apply that position.
 */
package com.newrelic.widget.compose.dashboard

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.newrelic.core.ext.clickableIfNotNull
import com.newrelic.core.ui.dialog.ConfirmDismissDialog
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.newrelic.widget.ui.view.chart.table.TableView
import com.newrelic.widget.ui.view.chart.table.TableView.TableData

/**
 * Draws the row at rowIndex of rows.value as a LazyRow with one cell per column, on the horizontal
 * list state TableViz shares with the header, and reports a tap on the row through onCellClick.
 */
@Composable
fun RowItem(
    tableData: TableData,
    modifier: Modifier = Modifier,
    onCellClick: ((Int) -> Unit)?,
    listState: LazyListState,
    changedFlags: ((Int) -> Unit)? = null,
    columnCount: Int,
    expandedMap: SnapshotStateMap<Int, Boolean>,
    rows: MutableState<List<List<Any>>>,
    context: Context,
    clipboardManager: androidx.compose.ui.platform.ClipboardManager,
    rowIndex: Int,
    firstIndexVisible: MutableState<Int>,
    firstVisibleOffset: MutableState<Int>,
) {
    // These remembered states alone drive ConfirmDismissDialog below; the dialog shows only while
    // openDialog is true.
    val openDialog = remember { mutableStateOf(false) }
    val dialogTitle = remember { mutableStateOf("") }
    val dialogMessage = remember { mutableStateOf("") }
    val dialogConfirmText = remember { mutableStateOf("") }
    val dialogDismissText = remember { mutableStateOf("") }
    val onConfirm = remember { mutableStateOf<(() -> Unit)?>(null) }
    val onDismiss = remember { mutableStateOf<(() -> Unit)?>(null) }

    // An unset onConfirm falls back to an empty lambda, while onDismiss is passed on as it is,
    // null included.
    ConfirmDismissDialog(
        openDialog,
        dialogTitle.value,
        dialogMessage.value,
        dialogConfirmText.value,
        dialogDismissText.value,
        onConfirm = onConfirm.value ?: {},
        onDismiss = onDismiss.value
    )

    // During a scroll, the shared list's first visible index and offset are copied into the states
    // every row and the header read, so all of them learn the same position.
    if (listState.isScrollInProgress) {
        firstIndexVisible.value =
            remember { derivedStateOf { listState.firstVisibleItemIndex } }.value
        firstVisibleOffset.value =
            remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }.value
    }

    // Remembering the lambda under onCellClick and rowIndex keeps the same instance across
    // recompositions; with no callback, clickableIfNotNull receives null.
    val onClick = if (onCellClick != null) remember(onCellClick, rowIndex) { { onCellClick(rowIndex) } } else null
    val clickEnable = modifier.clickableIfNotNull(onClick)
    LazyRow (
        state = listState,
        modifier = clickEnable
    ) {
        // One item per header column; columnCount is the header count, not the length of this row.
        for (colIndex in 0 until columnCount) {
            item {
                // A row shorter than the header shows empty strings: a 3-value row in a 5-column
                // table fills columns 3 and 4 with "".
                dataCell(
                    value = rows.value[rowIndex].getOrElse(colIndex) { "" },
                    isBlackTextColor = false,
                    seriesFlag = tableData.passSeriesFlags ?: emptyList(),
                    rowIndex = rowIndex,
                    colIndex = colIndex,
                )
            }
        }
    }

    // Restore the shared scroll position once scrolling has stopped
    LaunchedEffect(
        firstIndexVisible.value,
        firstVisibleOffset.value
    ) {
        // When the recorded position changes and this list is idle, it jumps there; while a scroll
        // is running the jump is skipped so the gesture is not overridden.
        if (!listState.isScrollInProgress) {
            listState.scrollToItem(firstIndexVisible.value, firstVisibleOffset.value)
        }
    }

}

/**
 * Draws the column headers in a LazyRow on the shared horizontal list state, taking part in the
 * same position recording and restoring as each RowItem.
 */
@Composable
fun StickyHeaderRow(
    modifier: Modifier,
    listState: LazyListState,
    columnCount: Int,
    expandedMap: SnapshotStateMap<Int, Boolean>,
    sortStates: SnapshotStateList<SortState>,
    selectedColumn: MutableState<Int>,
    rows: MutableState<List<List<Any>>>,
    tableData: TableData,
    firstIndexVisible: MutableState<Int>,
    firstVisibleOffset: MutableState<Int>
) {

    if (listState.isScrollInProgress) {
        firstIndexVisible.value =
            remember { derivedStateOf { listState.firstVisibleItemIndex } }.value
        firstVisibleOffset.value =
            remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }.value
    }

    LazyRow(
        state = listState,
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(vertical = 4.dp)
    ) {
        for (index in 0 until columnCount) {
            item {
                // sortStates is indexed by column, so it must hold at least columnCount entries.
                // When columnTypes is shorter than headers, the column type is inferred from the
                // current row values instead.
                val columnType = tableData.columnTypes.getOrElse(index) {
                    // With 3 format units and 5 headers, columns 0 to 2 are NUMBER and columns 3
                    // and 4 are inferred from the rows.
                    index.getColumnType(rowsState = rows.value)
                }

                // maxChars 7 shortens a label like "Throughput" to "Through…"; a column missing
                // from expandedMap counts as not expanded.
                headerCell(
                    value = tableData.headers[index],
                    isExpanded = expandedMap[index] == true,
                    maxChars = 7,
                    columnId = index,
                    columnType = columnType,
                    sortStates = sortStates,
                    selectedColumn = selectedColumn,
                    rows = rows,
                    tableData = tableData
                )
            }
        }
    }

    // Restore the shared scroll position once scrolling has stopped
    LaunchedEffect(
        firstIndexVisible.value,
        firstVisibleOffset.value
    ) {
        if (!listState.isScrollInProgress) {
            listState.scrollToItem(firstIndexVisible.value, firstVisibleOffset.value)
        }
    }
}

/**
 * Entry point: builds the table state from data and lays out the header above a LazyColumn of
 * rows; onCellClick gets the row index in the current, possibly sorted, order.
 */
@Composable
fun TableViz(
    data: TableData,
    changedFlags: ((Int) -> Unit)? = null,
    modifier: Modifier = Modifier,
    onCellClick: ((Int) -> Unit)? = null,
) {
    // for scroll list
    val listStateRows = rememberLazyListState()
    // This one state drives the header and is also passed to every RowItem, so all of them share
    // the horizontal position.
    val listStateHeader = rememberLazyListState()

    // Keyed on the header count: new data with the same count keeps the existing sort states,
    // while a different count rebuilds one fresh SortState per column.
    val sortStates = remember(data.headers.size) {
        mutableStateListOf<SortState>().apply { repeat(data.headers.size) { add(SortState()) } }
    }
    val headerCount = data.headers.size
    // Column 0 is selected until a header is tapped.
    val selectedColumn = remember { mutableStateOf(0) }
    val expandedMap = remember { mutableStateMapOf<Int, Boolean>() }
    // remember is keyed on data.rows, so new data replaces rows. Sorting changes go through
    // rows.value, which the header cells also receive.
    val rows = remember(data.rows) { mutableStateOf(data.rows) }
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // These two states hold the last horizontal position seen during a scroll; they start at item
    // 0 with offset 0.
    val firstVisibleIndex = remember { mutableStateOf(0) }
    val firstVisibleOffset = remember { mutableStateOf(0) }

    // The header sits outside the LazyColumn, so it stays in place while rows scroll vertically.
    Column {
        StickyHeaderRow(
            modifier = Modifier,
            listState = listStateHeader,
            columnCount = headerCount,
            expandedMap = expandedMap,
            sortStates = sortStates,
            selectedColumn = selectedColumn,
            rows = rows,
            tableData = data,
            firstIndexVisible = firstVisibleIndex,
            firstVisibleOffset = firstVisibleOffset
        )

        LazyColumn(
            state = listStateRows,
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            // The item count follows rows.value, so a sort recomposes the list in the new order,
            // and each RowItem indexes into the same state.
            items(rows.value.size) { rowIndex ->
                RowItem(
                    tableData = data,
                    modifier = modifier,
                    onCellClick = onCellClick,
                    listState = listStateHeader,
                    changedFlags = changedFlags,
                    columnCount = data.headers.size,
                    expandedMap = expandedMap,
                    rows = rows,
                    context = context,
                    clipboardManager = clipboardManager,
                    rowIndex = rowIndex,
                    firstIndexVisible = firstVisibleIndex,
                    firstVisibleOffset = firstVisibleOffset
                )
            }
        }
    }

}

/** How a column's values compare when its header sorts the rows. */
enum class ColumnType { NUMBER, TEXT }

/** The declared column types: a column that carries a format unit holds numbers. */
val TableData.columnTypes: List<ColumnType>
    get() = columnFormatUnit.map { ColumnType.NUMBER }

/**
 * Per-row pass flags of the table's series; the table data built from a widget response carries
 * none, so every cell keeps the default text colour.
 */
val TableData.passSeriesFlags: List<Boolean>?
    get() = null

/** Infers the type of column [this] from the current rows: numbers only, or text. */
fun Int.getColumnType(rowsState: List<List<Any>>): ColumnType =
    if (rowsState.isNotEmpty() && rowsState.all { it.getOrNull(this) is Number }) ColumnType.NUMBER else ColumnType.TEXT

/** One table cell; a row whose series passed is shown in the primary colour. */
@Composable
fun dataCell(
    value: Any,
    isBlackTextColor: Boolean,
    seriesFlag: List<Boolean>,
    rowIndex: Int,
    colIndex: Int,
) {
    // The first matching case wins: black when asked for, then the primary colour if this row's
    // flag is true, else onSurface; an empty flag list, as passSeriesFlags yields here, always
    // gives onSurface.
    val color = when {
        isBlackTextColor -> Color.Black
        seriesFlag.getOrNull(rowIndex) == true -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.onSurface
    }
    // One line only; longer values end in an ellipsis.
    Text(
        text = value.toString(),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = color,
        style = MaterialTheme.typography.bodyMedium,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * One column header: the label (cut to [maxChars] unless expanded); a tap selects the column and
 * sorts the rows by it, descending, or ascending when its entry of [sortStates] already is
 * descending, and stores the new order there.
 */
@Composable
fun headerCell(
    value: TableView.ColumnHeaderWithFacet,
    isExpanded: Boolean,
    maxChars: Int,
    columnId: Int,
    columnType: ColumnType,
    sortStates: SnapshotStateList<SortState>,
    selectedColumn: MutableState<Int>,
    rows: MutableState<List<List<Any>>>,
    tableData: TableData,
) {
    val label = value.headerLabel
    Text(
        text = if (isExpanded || label.length <= maxChars) label else label.take(maxChars) + "…",
        modifier = Modifier
            .clickable {
                // The first tap on a column whose state is not descending sorts descending; a
                // second tap flips it to ascending.
                val descending = !sortStates[columnId].descending
                // Only this column's entry is replaced; other columns keep their stored states.
                sortStates[columnId] = SortState(ascending = !descending, descending = descending, unsorted = false)
                selectedColumn.value = columnId
                // NUMBER columns compare as Double, and a non-numeric or missing cell maps to
                // null; TEXT columns compare the cell's string form.
                val key: (List<Any>) -> Comparable<*>? = { row ->
                    val cell = row.getOrNull(columnId)
                    if (columnType == ColumnType.NUMBER) (cell as? Number)?.toDouble() else cell?.toString()
                }
                // compareBy puts null keys first and compareByDescending puts them last;
                // sortedWith is stable, so rows with equal keys keep their previous order.
                rows.value = if (descending) rows.value.sortedWith(compareByDescending(key)) else rows.value.sortedWith(compareBy(key))
            }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
        maxLines = 1,
    )
}
