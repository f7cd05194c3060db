/*
 * Builds the alert tab's control-panel contents inside a column. It turns the current time and the
 * priority and state filters into labels, wires each entry to a callback or a flag, and passes the
 * assembled ControlPanelData to controlPanel. Tapping the time entry hides the sheet and hands a
 * serialized time-picker configuration to onTimeSelect. Tapping a filter row sets priorityExpanded
 * or stateExpanded to true, and callers see this through the shared MutableState. The widget
 * button calls onCreateWidget.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.controlPanel
import com.newrelic.domain.alert.model.Issue
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import app.lifecycle.NavigationButtonItem
import app.search2.FilterParams
import app.icons.IconResource
import app.icons.Icons2
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class AlertTabScreenColumnContent(
    private val time: NRTime,
    private val filters: FilterParams,
    private val scope: CoroutineScope,
    private val onTimeSelect: (String) -> Unit,
    private val sheetState: SheetState,
    private val priorityExpanded: MutableState<Boolean>,
    private val stateExpanded: MutableState<Boolean>,
    private val onCreateWidget: () -> Unit
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun ColumnScope.invoke() {
        // Starts hiding the sheet in the background and, without waiting for it to finish, passes
        // the config's toString() form to onTimeSelect; the incoming string argument is ignored.
        val goToTimePicker: (String) -> Unit = { _: String ->
            scope.launch { sheetState.hide() }
            val timePickerConfig =
                TimePickerViewModel.TimePickerConfig(
                    guid = "",
                    currentQueryTime = time,
                    displayCustomTime = false,
                    displayCompareMode = false,
                    displayDefaultTime = false
                ).toString()
            onTimeSelect(timePickerConfig)
        }

        val priorities = filters.priorityFilters
        // Null or empty entries become CRITICAL; other entries are upper-cased and matched with
        // valueOf, which throws on a name that isn't an Issue.Priority constant. Example: ["high",
        // ""] gives "High, Critical".
        val priorityLabel = if (!priorities.isNullOrEmpty()) {
            priorities.map { priority ->
                if (!priority.isNullOrEmpty()) Issue.Priority.valueOf(priority.uppercase(Locale.ROOT))
                else Issue.Priority.CRITICAL
            }.joinToString(", ") { it.name.lowercase(Locale.ROOT).replaceFirstChar { c -> c.titlecase(Locale.ROOT) } }
        } else {
            // No priority filter set: all priorities are shown
            "Low, Medium, High, Critical"
        }

        // Blank entries become ACTIVATED and unknown names make valueOf throw; an empty list gives
        // an empty label, so the row reads "Issue state = ".
        val stateLabel = filters.stateFilters.map { state ->
            if (!state.isNullOrEmpty()) Issue.State.valueOf(state.uppercase(Locale.ROOT))
            else Issue.State.ACTIVATED
        }.joinToString(", ") { it.name.lowercase(Locale.ROOT).replaceFirstChar { c -> c.titlecase(Locale.ROOT) } }

        // The filters list and the global filter string are left empty; here the filters appear
        // only as the two navigation rows below.
        val controlPanelData = ControlPanelData(
            filters = listOf(),
            globalFilterString = "",
            currentTime = time,
            navigateToTimePicker = goToTimePicker,
            navigationButtonItems = listOf(
                NavigationButtonItem(
                    label = "Priority = $priorityLabel",
                    onItemClicked = {
                        scope.launch {
                            // The flag is set inside a launched coroutine, so it changes on the
                            // scope's dispatcher rather than synchronously within the click.
                            priorityExpanded.value = true
                        }
                    }
                ),
                NavigationButtonItem(
                    label = "Issue state = $stateLabel",
                    onItemClicked = {
                        scope.launch {
                            stateExpanded.value = true
                        }
                    }
                )
            ),
            localComposableControls = listOf(
                ComposableData {
                    NavigateButton(
                        label = "Create active issues widget",
                        icon = IconResource(Icons2.widget),
                        text = "Create homescreen widget",
                        onClick = { onCreateWidget() }
                    )
                }
            )
        )

        controlPanel(controlPanelData)
    }
}
