/*
 * Builds the table's header row as lazy-list items, one per column, each showing the column label.
 * When sort states exist, each also shows an up and a down arrow that light up for the column's
 * current direction. Tapping a header cycles that column through ascending, descending and
 * unsorted, reorders the rows state and row headers by one shared permutation, resets the
 * previously sorted column, and reports the new table through onSort. Header cells write into the
 * same widths map as the body cells, so each column takes the width of its widest header or cell.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import app.ui.util.ListColumnComparator
import com.newrelic.core.entity.domain.Entity.AlertableEntity
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.ext.clickableIfNotNull
import infrastructure.InfraTableData
import com.newrelic.widget.compose.dashboard.SortState
import theme2.ColorTokens

internal data class StickyHeaderRowItems(
    private val count: Int,
    private val widths: SnapshotStateMap<Int, Int>,
    private val sortStates: SnapshotStateList<SortState>?,
    private val sortColumn: MutableState<Int>?,
    private val data: InfraTableData,
    private val rowsState: MutableState<List<List<Any?>>>?,
    private val onSort: (InfraTableData) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            items(count) { column ->
                val sortStatesLocal = sortStates
                val sortColumnLocal = sortColumn
                val rowsLocal = rowsState
                // A click handler is built only when sortStates, sortColumn and rowsState are all
                // non-null. If any is missing, the cell gets null and has no sort action.
                val onClick: (() -> Unit)? =
                    if (sortStatesLocal != null && sortColumnLocal != null && rowsLocal != null)
                        (sort@{
                            // The first row's cell type picks the comparator; an empty row list
                            // leaves the table as it is.
                            if (rowsLocal.value.isEmpty()) return@sort
                            // Only row 0 decides the comparator. If its cell in this column is an
                            // AlertableEntity, every row is sorted as entities, whatever the other
                            // rows hold.
                            val dataType = rowsLocal.value[0][column]
                            // Starts from the table's own rows and headers. The unsorted branch
                            // keeps them, which restores the order held in data.
                            var dataRows = data.rows
                            var dataRowHeader = data.rowHeader
                            // Selection flags are captured in the pre-sort row order, reordered
                            // with the headers and reapplied by index.
                            var isSelected: List<Boolean> =
                                dataRowHeader.map { it.isSelected }
                            // Cycles the column through ascending -> descending -> none
                            when {
                                // Example: column 2 is ascending and sortColumn is 2. A tap resets
                                // state 2 and then sets it descending, so the second write wins
                                // when the tapped column is the sorted one.
                                sortStatesLocal[column].ascending -> {
                                    sortStatesLocal[sortColumnLocal.value] =
                                        SortState(ascending = false, descending = false, unsorted = true)
                                    sortStatesLocal[column] =
                                        SortState(ascending = false, descending = true, unsorted = false)
                                    sortColumnLocal.value = column

                                    // Rows are paired with their positions before sorting, so the
                                    // result yields the permutation and not just the sorted rows.
                                    // This branch passes 3 for entity columns and 5 otherwise.
                                    val sortedRows = if (dataType is AlertableEntity) {
                                        rowsLocal.value.mapIndexed { index, row -> index to row }
                                            .sortedWith(ListColumnComparator(column, 3))
                                    } else {
                                        rowsLocal.value.mapIndexed { index, row -> index to row }
                                            .sortedWith(ListColumnComparator(column, 5))
                                    }
                                    // Worked example: rows [a, b, c] sorted as [c, a, b] give
                                    // indices [2, 0, 1]. Flags, headers and rows are all reindexed
                                    // by that same list, so they stay aligned.
                                    val sortedIndices = sortedRows.map { it.first }
                                    isSelected = sortedIndices.map { isSelected[it] }
                                    dataRowHeader = sortedIndices.map { dataRowHeader[it] }
                                    dataRows = rowsLocal.value.reorderItems(sortedIndices)
                                }

                                // A descending column becomes unsorted. No comparator runs, and
                                // dataRows and dataRowHeader keep the values taken from data.
                                sortStatesLocal[column].descending -> {
                                    sortStatesLocal[sortColumnLocal.value] =
                                        SortState(ascending = false, descending = false, unsorted = true)
                                    sortStatesLocal[column] =
                                        SortState(ascending = false, descending = false, unsorted = true)
                                    sortColumnLocal.value = column
                                }

                                else -> {
                                    // Any other state becomes ascending, using 2 for entity
                                    // columns and 4 otherwise. The earlier sorted column is
                                    // cleared before this one is set.
                                    sortStatesLocal[sortColumnLocal.value] =
                                        SortState(ascending = false, descending = false, unsorted = true)
                                    sortStatesLocal[column] =
                                        SortState(ascending = true, descending = false, unsorted = false)
                                    sortColumnLocal.value = column

                                    val sortedRows = if (dataType is AlertableEntity) {
                                        rowsLocal.value.mapIndexed { index, row -> index to row }
                                            .sortedWith(ListColumnComparator(column, 2))
                                    } else {
                                        rowsLocal.value.mapIndexed { index, row -> index to row }
                                            .sortedWith(ListColumnComparator(column, 4))
                                    }
                                    val sortedIndices = sortedRows.map { it.first }
                                    isSelected = sortedIndices.map { isSelected[it] }
                                    dataRowHeader = sortedIndices.map { dataRowHeader[it] }
                                    dataRows = rowsLocal.value.reorderItems(sortedIndices)
                                }
                            }
                            // Writing the rows state schedules recomposition of everything that
                            // reads it, before onSort is called.
                            rowsLocal.value = dataRows
                            // Headers take the reordered selection flags by position, so a selected
                            // row stays selected wherever it moves.
                            dataRowHeader = dataRowHeader.mapIndexed { index, rowHeader ->
                                rowHeader.copy(isSelected = isSelected[index])
                            }
                            // The held data is not modified. onSort gets a data-class copy with
                            // the new headers and rows and every other field unchanged.
                            onSort(data.copy(rowHeader = dataRowHeader, rows = dataRows))
                        }) else
                    null

                Row(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // Remember the widest cell of each column so header and rows line up
                            val width = maxOf(widths[column] ?: 0, placeable.width)
                            if (width > (widths[column] ?: 0)) widths[column] = width
                            // Header cells lay out at the stored column width. The fallback of 1
                            // applies only when nothing was stored and the cell measured 0 wide,
                            // since any wider cell was just written.
                            layout(widths[column] ?: 1, placeable.height) {
                                placeable.placeRelative(0, 0)
                            }
                        }
                        .clickableIfNotNull(onClick)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Requires data.headers to have an entry for every column below count.
                    Text(
                        text = data.headers[column].headerLabel.camelCaseToLabel(),
                        modifier = Modifier.padding(end = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // Arrows appear whenever sort states exist, even if the click handler is null.
                    // The active direction is tinted onSurfaceVariant and the other
                    // inverseSurface.
                    sortStatesLocal?.let {
                        Column(
                            modifier = Modifier
                                .padding(vertical = 4.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            Icon(
                                imageVector = Icons.Filled.ArrowUpward,
                                contentDescription = "",
                                modifier = Modifier.heightIn(min = 5.dp, max = 10.dp),
                                tint = if (sortStatesLocal[column].ascending) {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                } else {
                                    ColorTokens.inverseSurface
                                }
                            )
                            Icon(
                                imageVector = Icons.Filled.ArrowDownward,
                                contentDescription = "",
                                modifier = Modifier.heightIn(min = 5.dp, max = 10.dp),
                                tint = if (sortStatesLocal[column].descending) {
                                    MaterialTheme.colorScheme.onSurfaceVariant
                                } else {
                                    ColorTokens.inverseSurface
                                }
                            )
                        }
                    }
                    Spacer(modifier = Modifier)
                }
            }
        }
    }
}

/**
 * Builds a new list holding this list's items in newOrder; for example, [x, y, z] with [2, 0, 1]
 * gives [z, x, y]. A repeated index repeats the item, and an index outside the list throws
 * IndexOutOfBoundsException.
 */
private fun <T> List<T>.reorderItems(newOrder: List<Int>): ArrayList<T> {
    val reordered = ArrayList<T>(newOrder.size)
    for (index in newOrder) reordered.add(this[index])
    return reordered
}
