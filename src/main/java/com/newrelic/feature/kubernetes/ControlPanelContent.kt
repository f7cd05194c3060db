/*
 * Builds the control panel for the Kubernetes container screen from a fixed ControlPanelData. It
 * carries the current time, a time-picker action and a single share button, and leaves every other
 * list empty with a blank timeframe. Both actions use the same scope and sheet state to close the
 * bottom sheet.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import com.newrelic.core.ui.controlPanel
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ControlPanelContent(
    private val time: NRTime,
    private val scope: CoroutineScope,
    private val onTimeChange: (String) -> Unit,
    private val sheetState: SheetState,
    private val onDismiss: (String) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: @JvmSuppressWildcards ColumnScope) {
        // navigateToTimePicker launches sheetState.hide() without waiting for it, so onTimeChange
        // runs at once. It receives the picker config converted to a string with toString(), and
        // that config reuses the current time with a blank saved view id and live mode, comparison
        // and refresh all off. The share button passes onDismiss straight through for viewing
        // saved views and only hides the sheet for edits.
        controlPanel(
            controlPanelData = ControlPanelData(
                navigationButtonItems = emptyList(),
                timeframe = "",
                currentTime = time,
                navigateToTimePicker = {
                    scope.launch { sheetState.hide() }
                    onTimeChange(
                        TimePickerViewModel.TimePickerConfig(
                            savedViewId = "",
                            time = time,
                            isLiveMode = false,
                            isComparison = false,
                            showRefresh = false
                        ).toString()
                    )
                },
                navigateToSavedViews = listOf(
                    ComposableData(
                        composable = {
                            ShareButtonInControlPanel(
                                featureName = "Kubernetes Container Screen",
                                onOpenSavedViewsViews = onDismiss,
                                onOpenSavedViewsEdits = {
                                    scope.launch { sheetState.hide() }
                                }
                            )
                        }
                    )
                ),
                localComposableControls = emptyList(),
                quickFilters = emptyList()
            )
        )
    }
}
