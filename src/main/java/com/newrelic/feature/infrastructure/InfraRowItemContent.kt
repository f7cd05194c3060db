/*
 * Packages the twelve arguments of InfraRowItem into a composable function object whose invoke
 * forwards them in declaration order.
 */
package com.newrelic.feature.infrastructure

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import com.newrelic.core.entity.domain.Entity.AlertableEntity
import infrastructure.InfraTableData

/**
 * As a data class it compares by its fields. Two contents built from the same states, list state
 * and index are therefore equal, whereas separately created lambdas are only equal to themselves.
 */
private data class InfraRowItemContent(
    private val data: InfraTableData,
    private val modifier: Modifier,
    private val onClick: (AlertableEntity) -> Unit,
    private val listState: LazyListState,
    private val count: Int,
    private val widths: SnapshotStateMap<Int, Int>,
    private val rows: MutableState<List<List<Any?>>>,
    private val context: Context,
    private val clipboard: ClipboardManager,
    private val rowIndex: Int,
    private val sortColumn: MutableState<Int>,
    private val sortOffset: MutableState<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = InfraRowItem(
        data,
        modifier,
        onClick,
        listState,
        count,
        widths,
        rows,
        context,
        clipboard,
        rowIndex,
        sortColumn,
        sortOffset
    )
}
