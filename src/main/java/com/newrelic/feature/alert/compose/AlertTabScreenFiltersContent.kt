/*
 * Builds the alert tab's filter control panel inside a column. The panel holds a time picker entry
 * and two navigation buttons that summarise the current priority and state filters. Each button
 * only sets its dialog flag to true through the shared scope. The time picker entry reports
 * changes through onFilterChange.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.controlPanel
import com.newrelic.domain.alert.model.Incident
import app.lifecycle.ControlPanelData
import app.lifecycle.NavigationButtonItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.search2.SearchParams

@OptIn(ExperimentalMaterial3Api::class)
internal class AlertTabScreenFiltersContent(
    private val time: NRTime,
    private val filters: SearchParams,
    private val scope: CoroutineScope,
    private val onFilterChange: (String) -> Unit,
    private val sheetState: SheetState,
    private val priorityDialogOpen: MutableState<Boolean>,
    private val stateDialogOpen: MutableState<Boolean>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(it: ColumnScope) {
        // Opening the time picker goes through TimePickerSelectAction, which gets the same scope,
        // time and sheet state, plus the filter-change callback.
        val onSheetOpen =
            TimePickerSelectAction(
                scope = scope,
                time = time,
                callback = onFilterChange,
                sheetState = sheetState,
            )
        val priorities =
            run {
                val selectedFilters = filters.priorityFilters
                // Without a selection every priority is shown
                if (!selectedFilters.isNullOrEmpty()) {
                    // Null or empty entries become CRITICAL. Other entries are upper-cased and
                    // resolved by enum name, so "high" gives HIGH, and a name with no matching
                    // constant makes valueOf throw.
                    selectedFilters
                        .map { it?.takeIf { s -> s.isNotEmpty() }?.let { Incident.Priority.valueOf(it.uppercase()) } ?: Incident.Priority.CRITICAL }
                        .joinToString(", ") { it.label }
                } else {
                    "Low, Medium, High, Critical"
                }.let {
                    NavigationButtonItem(label = "Priority = $it") {
                        scope.launch {
                            priorityDialogOpen.value = true
                        }
                    }
                }
            }
        val states =
            run {
                val selectedFilters = filters.stateFilters
                // stateFilters is mapped without a null check. Null or empty entries become
                // CREATED, and others resolve by upper-cased name. An empty list gives a label
                // that ends in "= ".
                selectedFilters
                    .map { it?.takeIf { s -> s.isNotEmpty() }?.let { Incident.State.valueOf(it.uppercase()) } ?: Incident.State.CREATED }
                    .joinToString(", ") { it.label }
                    .let {
                        NavigationButtonItem(label = "Incident state = $it") {
                            scope.launch {
                                stateDialogOpen.value = true
                            }
                        }
                    }
            }
        // The panel gets no other controls, only the current time, the picker action and the two
        // buttons in this order.
        controlPanel(
            controlPanelData =
                ControlPanelData(
                    emptyList(),
                    "",
                    currentTime = time,
                    navigateToTimePicker = onSheetOpen,
                    navigationButtonItems = listOf(priorities, states),
                    localComposableControls = emptyList(),
                ),
        )
    }
}
