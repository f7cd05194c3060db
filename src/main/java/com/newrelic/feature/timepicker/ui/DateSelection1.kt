/*
 * Records which picker config was chosen in the shared selection state, then sets the shared
 * visible flag to true.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.MutableState
import app.time2.TimePickerConfig

internal class DateSelection1(
    private val selectionState: MutableState<TimePickerConfig?>,
    private val visibleState: MutableState<Boolean>,
) : (TimePickerConfig) -> Unit {
    /**
     * The selection is written before the visible flag is set.
     */
    override fun invoke(config: TimePickerConfig) {
        selectionState.value = config
        visibleState.value = true
    }
}
