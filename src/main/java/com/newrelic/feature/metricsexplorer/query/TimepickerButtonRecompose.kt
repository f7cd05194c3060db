/*
 * Wraps TimepickerButton as a data class implementing a composable function, so instances compare
 * by their picker state and click callback together.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.runtime.Composable
import timepicker.TimePickerState

private data class TimepickerButtonRecompose(
    private val timepickerState: TimePickerState,
    private val onTimepickerClick: (TimePickerState) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TimepickerButton(
            timePickerState = timepickerState,
            onClick = onTimepickerClick
        )
    }
}
