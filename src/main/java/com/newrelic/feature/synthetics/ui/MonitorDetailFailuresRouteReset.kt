/*
 * Connects the failures screen to SyntheticsFailureListViewModel by passing its current state down
 * and turning a refresh into a state reset followed by a reload.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.monitor.EmptyResult
import app.monitor.ResultState

@Composable
internal fun MonitorDetailFailuresRoute(
    title: String,
    onBack: () -> Unit,
    onTimePickerClick: (String) -> Unit,
    onAction: (String, String, String, String) -> Unit,
    viewModel: SyntheticsFailureListViewModel,
) {
    // Reading viewModel.state.value during composition makes this route recompose whenever the
    // view model replaces the state.
    MonitorDetailFailuresScreen(
        title = title,
        onBack = onBack,
        onTimePickerClick = onTimePickerClick,
        onAction = onAction,
        state = viewModel.state.value,
        onRefresh = {
            // Resets the state before loading the failures again
            viewModel.state.value = EmptyResult.INSTANCE
            viewModel.loadFailures()
        },
    )
}
