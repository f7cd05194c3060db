/*
 * Keeps a view model and the back and done callbacks and, when invoked inside a composable
 * context, calls LogsTimePickerRoute with them unchanged.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.Composable

internal class LogsTimePickerRouteRestart(
    private val viewModel: LogsTimePickerViewModel,
    private val onBack: () -> Unit,
    private val onDone: () -> Unit
) {

    @Composable
    operator fun invoke() {
        LogsTimePickerRoute(
            viewModel = viewModel,
            onBack = onBack,
            onDone = onDone
        )
    }
}
