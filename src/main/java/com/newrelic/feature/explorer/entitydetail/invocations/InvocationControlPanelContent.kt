package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import app.lifecycle.NavigationButtonItem
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.controlPanel
import filters.InvocationFilterDefaults
import kotlinx.coroutines.CoroutineScope

/**
 * Usable wherever a composable ColumnScope lambda is expected. It keeps the filter lists, sheet
 * flags and callbacks it was built with, so new filter data needs a new instance.
 */
class InvocationControlPanelContent(
    private val time: NRTime,
    private val durationFilters: List<FilterItem>,
    private val requestIdFilters: List<FilterItem>,
    private val scope: CoroutineScope,
    private val onFilterSelect: (FilterItem) -> Unit,
    private val sheetState: SheetState,
    private val durationSheetVisible: MutableState<Boolean>,
    private val requestIdSheetVisible: MutableState<Boolean>,
    private val options: List<Any>,
    private val onOptionSelect: (Any) -> Unit,
    private val onApply: (Any) -> Unit
) : @Composable ColumnScope.() -> Unit {

    /**
     * A filter list falls back to its defaults only when it is empty. A non-empty list with
     * nothing selected shows the literal text instead. Only the request-id label goes through
     * camelCaseToLabel; the duration label is shown as stored.
     */
    @Composable
    override fun invoke(columnscope: ColumnScope) {
        // Without loaded filters, the labels come from the default filter lists
        val intevalData =
            durationFilters.ifEmpty { InvocationFilterDefaults.defaultDurationFilters }
                .firstOrNull { it.isSelected }?.label
                ?: "Duration"
        // Both navigation buttons share one sheetState and scope, each toggling its own visibility
        // flag. The request-id items are listed before the option items, and the panel has no
        // filter chips.
        controlPanel(
            data =
                ControlPanelData(
                    emptyList(),
                    "",
                    time = time,
                    addButtonAction =
                        InvocationControlPanelDurationChange(
                            scope,
                            onFilterSelect,
                            time,
                            sheetState
                        ),
                    navigationButtons =
                        listOf(
                            NavigationButtonItem(
                                stringResource(
                                    id = R.string.common_explorer_duration_ph,
                                    intevalData
                                ),
                                action =
                                    InvocationControlPanelDurationToggle(
                                        sheetState,
                                        durationSheetVisible,
                                        scope
                                    )
                            ),
                            NavigationButtonItem(
                                stringResource(
                                    id = R.string.common_explorer_invocation_control_panel_button,
                                    requestIdFilters
                                        .ifEmpty { InvocationFilterDefaults.defaultRequestIdFilters }
                                        .firstOrNull { it.isSelected }
                                        ?.label
                                        ?.camelCaseToLabel()
                                        ?: "RequestId"
                                ),
                                action =
                                    InvocationControlPanelRequestIdToggle(
                                        sheetState,
                                        requestIdSheetVisible,
                                        scope
                                    )
                            )
                        ),
                    filterChips = emptyList(),
                    composables =
                        listOf(
                            ComposableData(
                                InvocationControlPanelRequestIdItems(
                                    requestIdFilters = options,
                                    onSelect = onOptionSelect,
                                    scope = scope,
                                    sheetState = sheetState
                                )
                            ),
                            ComposableData(
                                InvocationControlPanelOptionItems(sheetState, onApply, scope)
                            )
                        )
                )
        )
    }
}
