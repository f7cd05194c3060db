/*
 * Builds the events control panel. A padded column holds an include/exclude radio group and a
 * search field. Below them, the shared controlPanel receives a ControlPanelData with the current
 * time, a time picker handler and two custom blocks, one for local filters and one for saved
 * views. The class keeps no state of its own: it renders the constructor values and reports every
 * change through the callbacks. Picking a time, finishing the local filter and opening saved views
 * each start sheetState.hide() on scope and then call their callback at once, without waiting for
 * the sheet to close.
 */
package com.newrelic.feature.infrastructure.ui.events

import StringLookup.StringTable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.IconResource
import app.icons.Icons2
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.RadioButtonGroup
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.controlPanel
import com.newrelic.core.ui.text.SearchField
import com.newrelic.feature.infrastructure.InfraLocalFilter
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InfraEventsControlPanelContent(
    private val searchText: String,
    private val onSearchChange: (String) -> Unit,
    private val onSearchClear: () -> Unit,
    private val currentTime: NRTime,
    private val includeFilter: Boolean,
    private val onIncludeChange: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val onTimePickerConfig: (String) -> Unit,
    private val sheetState: SheetState,
    private val modifier: Modifier,
    private val filterItems: List<NrqlFilter>,
    private val onFilterSelected: (NrqlFilter) -> Unit,
    private val onLocalFilterDone: () -> Unit,
    private val onNavigateToSavedViews: () -> Unit,
) {
    /**
     * Declared as a ColumnScope extension operator, so it is called as content() inside a column's
     * scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .padding(end = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // True maps to index 0 and false to index 1, matching the option order, so
                // includeFilter=false selects Exclude.
                val selectedIndex = if (includeFilter) 0 else 1
                // Only the exact label Include reports true; any other selection, Exclude
                // included, reports false.
                RadioButtonGroup.radioButtonGroup(
                    options = listOf("Include", "Exclude"),
                    selectedIndex = selectedIndex,
                    onSelectionChange = { selectedText ->
                        onIncludeChange(selectedText == "Include")
                    }
                )
            }
            // The field shows searchText as given; typed text goes to onSearchChange and appears
            // only when the caller recomposes with the new value.
            SearchField(
                searchText = searchText,
                onSearchChange = onSearchChange,
                onSearchClear = onSearchClear,
                backgroundColor = MaterialTheme.colorScheme.surface
            )
            val title = stringResource(2131886617)
            // Converts the picked JSON through NRTime.fromJsonOrDefault, wraps it in a
            // TimePickerConfig and passes that config's toString() onward, so the receiver gets a
            // string, not the object.
            val navigateToTimePicker: (String) -> Unit = { json ->
                scope.launch { sheetState.hide() }
                val time = NRTime.fromJsonOrDefault(json)
                val config = TimePickerViewModel.TimePickerConfig(
                    "",
                    selectedTime = time,
                )
                onTimePickerConfig(config.toString())
            }
            // Filter selections pass straight through without closing the sheet; only onDone hides
            // it and then calls onLocalFilterDone.
            val customLocalFilterComposable: @Composable () -> Unit = {
                InfraLocalFilter(
                    modifier = modifier,
                    onDone = {
                        scope.launch { sheetState.hide() }
                        onLocalFilterDone()
                    },
                    filterList = filterItems,
                    onFilterSelected = onFilterSelected,
                    title = stringResource(2131886475)
                )
            }
            val customSavedViewsComposable: @Composable () -> Unit = {
                Column {
                    StringTable.spacer(4, Modifier)
                    NavigateButton(
                        modifier = Modifier,
                        title = stringResource(2131887254),
                        iconResource = IconResource(Icons2.savedViews),
                        description = "display saved views",
                        onClick = {
                            scope.launch { sheetState.hide() }
                            onNavigateToSavedViews()
                        }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
            // The list holds the local filter block first and the saved views block second.
            val customizeComposableControlPanel = listOf(
                ComposableData(composable = customLocalFilterComposable),
                ComposableData(composable = customSavedViewsComposable),
            )
            // Both controlPanelItemsList and navigateButtons are empty, so apart from the time row
            // the panel's controls come from the custom composables.
            val data = ControlPanelData(
                controlPanelItemsList = listOf(),
                filterText = title,
                time = currentTime,
                onNavigateToTime = navigateToTimePicker,
                navigateButtons = emptyList(),
                customizeComposableControlPanel = customizeComposableControlPanel,
            )
            controlPanel(data)
        }
    }
}
