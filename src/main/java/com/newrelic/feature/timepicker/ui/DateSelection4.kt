/*
 * Function object for a config choice: it replaces the selected config and then sets the visible
 * state to true.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.MutableState
import app.time2.TimePickerConfig

internal class DateSelection4(
    private val selectionState: MutableState<TimePickerConfig?>,
    private val visibleState: MutableState<Boolean>,
) : (TimePickerConfig) -> Unit {
    override fun invoke(config: TimePickerConfig) {
        selectionState.value = config
        visibleState.value = true
    }
}
