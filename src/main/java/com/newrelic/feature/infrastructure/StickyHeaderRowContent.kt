/*
 * Holds every argument of StickyHeaderRow, including the nullable sort and scroll states, and
 * passes them on unchanged when composed. This lets the header travel as a single composable
 * value.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import infrastructure.InfraTableData
import sorting.SortState

/**
 * Nullable states are forwarded as given, with no check or replacement, and equality compares all
 * eleven fields.
 */
private data class StickyHeaderRowContent(
    private val modifier: Modifier,
    private val listState: LazyListState,
    private val count: Int,
    private val widths: SnapshotStateMap<Int, Int>,
    private val sortStates: SnapshotStateList<SortState>?,
    private val sortColumn: MutableState<Int>?,
    private val rowsState: MutableState<List<List<Any?>>>?,
    private val data: InfraTableData,
    private val sortOffset: MutableState<Int>?,
    private val scrollOffset: MutableState<Int>?,
    private val onSort: (InfraTableData) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = StickyHeaderRow(
        modifier,
        listState,
        count,
        widths,
        sortStates,
        sortColumn,
        rowsState,
        data,
        sortOffset,
        scrollOffset,
        onSort
    )
}
