package com.newrelic.feature.explorer.entitydetail.invocations

import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.errors.model.InvocationScreenData
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import app.lifecycle.NavigationButtonItem
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.controlPanel
import kotlinx.coroutines.CoroutineScope

/**
 * The control panel sheet's content. It keeps the filter lists, sheet flags and callbacks it was
 * built with, so new filter data needs a new instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
class InvocationControlPanelContent(
    private val time: NRTime,
    private val durationFilters: List<FilterItem>,
    private val requestIdFilters: List<FilterItem>,
    private val sortFilters: List<FilterItem>,
    private val scope: CoroutineScope,
    private val onFilterSelect: (FilterItem) -> Unit,
    private val sheetState: SheetState,
    private val sortSheetVisible: MutableState<Boolean>,
    private val requestIdSheetVisible: MutableState<Boolean>,
    private val onShareIntent: suspend () -> Intent?,
    private val onTimeSelect: (String) -> Unit
) {

    /**
     * A filter list falls back to its defaults only when it is empty. A non-empty list with
     * nothing selected shows the literal text instead.
     */
    @Composable
    operator fun invoke(columnscope: ColumnScope) {
        val groupByLabel = requestIdFilters
            .ifEmpty { InvocationScreenData.requestIdGroupBy }
            .firstOrNull { it.isSelected }
            ?.label
            ?: "RequestId"
        val sortLabel = sortFilters
            .ifEmpty { InvocationScreenData.invocationFilters }
            .firstOrNull { it.isSelected }
            ?.label
            ?: "Duration"
        // The time button, then the group-by and sort buttons (each opening its dialog as the
        // sheet hides), the duration chart filter and the share button.
        controlPanel(
            ControlPanelData(
                filters = emptyList(),
                globalFilterString = "",
                currentTime = time,
                navigateToTimePicker = InvocationControlPanelTimeAction(scope, time, sheetState, onTimeSelect),
                navigationButtonItems = listOf(
                    NavigationButtonItem(
                        stringResource(R.string.common_explorer_invocation_control_panel_button, groupByLabel)
                    ) { ShowRequestIdSheetOnSelect(sheetState, requestIdSheetVisible, scope)(groupByLabel) },
                    NavigationButtonItem(
                        stringResource(R.string.invocation_sort_by_button, sortLabel)
                    ) { ShowSortSheetOnSelect(sheetState, sortSheetVisible, scope)(sortLabel) }
                ),
                localComposableControls = listOf(
                    ComposableData { InvocationControlPanelItems(durationFilters, onFilterSelect, scope, sheetState)() },
                    ComposableData { InvocationControlPanelShare(sheetState, onShareIntent, scope)() }
                )
            )
        )
    }
}
