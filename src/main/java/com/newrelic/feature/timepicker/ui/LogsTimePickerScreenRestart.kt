/*
 * Keeps the arguments for LogsTimePickerScreen and, when invoked inside a composable context,
 * calls it with them unchanged. The modifier field is typed as Modifier.Companion, so only the
 * empty Modifier object can be stored. The class is private to this file.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.time2.ShowDataItems
import app.time2.TimedItem

private class LogsTimePickerScreenRestart(
    private val modifier: Modifier.Companion,
    private val state: ShowDataItems,
    private val onItemSelected: (TimedItem) -> Unit,
    private val onCustomClick: () -> Unit,
    private val onSelectionDone: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        LogsTimePickerScreen(
            modifier = modifier,
            state = state,
            onItemSelected = onItemSelected,
            onCustomClick = onCustomClick,
            onSelectionDone = onSelectionDone,
        )
    }
}
