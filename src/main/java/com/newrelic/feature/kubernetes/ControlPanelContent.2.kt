package com.newrelic.feature.kubernetes

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.button.SegmentedFilterItemButton
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import com.newrelic.core.ui.controlPanel
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composable that displays the content of the control panel.
 *
 * Shows time picker, chart function selection, and share button.
 *
 * @param time Current time configuration for queries.
 * @param scope Coroutine scope for controlling sheet visibility.
 * @param onTimeChange Callback when user selects a new time range.
 * @param sheetState State of the modal bottom sheet.
 * @param filterItems List of available filter/chart function items.
 * @param onSelectFilter Callback when user selects a filter item.
 * @param onShare Callback when user initiates share action.
 */
@Composable
internal fun ColumnScope.ControlPanelContent(
    time: NRTime,
    scope: CoroutineScope,
    onTimeChange: (String) -> Unit,
    sheetState: SheetState,
    filterItems: List<FilterItem>,
    onSelectFilter: (FilterItem) -> Unit,
    onShare: suspend () -> Intent?,
) {
    // The string argument is never read; onTimeChange gets a config built from the current time,
    // with an empty title and the end-time message, custom-time option and full-width button all
    // off.
    val onTimeSelected: (String) -> Unit = { _: String ->
        // Hide bottom sheet
        scope.launch { sheetState.hide() }

        // Pass the time picker configuration on as a string
        onTimeChange(
            TimePickerViewModel.TimePickerConfig(
                title = "",
                currentTime = time,
                isFullWidthButton = false,
                showEndTimeMessage = false,
                showCustomTimeOption = false
            ).toString()
        )
    }

    // Chart Function card content
    val chartFunction: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Label above the segmented buttons; padding is kept small because it sits inside a
            // card.
            Text(
                "Chart Function",
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                style = MaterialTheme.typography.labelSmall
            )
            // The selection is forwarded before hiding starts, so the view model sees the item
            // even if the hide is cancelled.
            SegmentedFilterItemButton(Modifier.fillMaxWidth(), filterItems) { item ->
                onSelectFilter(item)
                // Hiding is launched, not awaited, so the click handler returns while the sheet is
                // still animating away.
                scope.launch { sheetState.hide() }
            }
        }
    }

    // Share card content
    val share: @Composable () -> Unit = {
        ShareButtonInControlPanel(
            onShare = onShare,
            shareSupportHeadline = "Kubernetes Summary Screen",
            hideControlPanel = { scope.launch { sheetState.hide() } }
        )
    }

    // Local controls shown in the control panel
    val items = listOf(ComposableData(chartFunction), ComposableData(share))

    // Build control panel data
    controlPanel(
        data = ControlPanelData(
            filters = emptyList(),
            title = "",
            time = time,
            navigateToTimePicker = onTimeSelected,
            locationFilterItems = emptyList(),
            actions = emptyList(),
            localComposableControls = items
        )
    )
}
