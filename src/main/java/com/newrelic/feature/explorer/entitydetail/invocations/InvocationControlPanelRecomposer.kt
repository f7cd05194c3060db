/*
 * Renders InvocationControlPanel from the state and callbacks it was built with, acting as a
 * composable function object. The caller owns the sheet state, the coroutine scope and the two
 * MutableState flags that show the sort and group-by sheets. This class only keeps references and
 * passes them through, so when the panel changes those flags, the caller sees the change. The
 * filter lists are fixed at construction, so new lists need a new instance.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import android.content.Intent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class InvocationControlPanelRecomposer(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val durationFilters: List<FilterItem>,
    private val onFilterSelect: (FilterItem) -> Unit,
    private val sortSheetVisible: MutableState<Boolean>,
    private val requestIdSheetVisible: MutableState<Boolean>,
    private val sortFilters: List<FilterItem>,
    private val requestIdFilters: List<FilterItem>,
    private val onSortSelect: (FilterItem) -> Unit,
    private val onGroupSelect: (FilterItem) -> Unit,
    private val onShareIntent: suspend () -> Intent?,
    private val onTimeSelect: (String) -> Unit,
    private val time: NRTime
) {
    /**
     * Composable, so it must be called inside a composition; durationFilters and onFilterSelect
     * reach the panel as its duration options and handler.
     */
    @Composable
    operator fun invoke() {
        // Every argument is forwarded unchanged by name. onSortSelect and onGroupSelect share a
        // type, so passing them by position could swap them with no compile error.
        InvocationControlPanel(
            scope = scope,
            sheetState = sheetState,
            durationFilters = durationFilters,
            onDurationSelect = onFilterSelect,
            sortVisibleState = sortSheetVisible,
            groupByVisibleState = requestIdSheetVisible,
            sortOptions = sortFilters,
            groupBy = requestIdFilters,
            onSortSelect = onSortSelect,
            onGroupSelect = onGroupSelect,
            onShareIntent = onShareIntent,
            onTimeSelect = onTimeSelect,
            time = time
        )
    }
}
