/*
 * Shows either the Material 3 time text input or the clock dial for the selected side, starting or
 * ending. The choice depends on the shared input-mode flag and on the screen height.
 */
package com.newrelic.feature.timepicker.ui

import android.content.res.Configuration
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.time2.TimePickerConfig

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TimePickerSection(
    inputModeState: MutableState<Boolean>,
    configuration: Configuration,
    selectionState: MutableState<TimePickerConfig?>,
    startPickerState: TimePickerState,
    endPickerState: TimePickerState,
) {

    // Text input is used when the flag is false or the screen is at most 400 dp tall. For example,
    // at 380 dp it stays text input even when the flag is true.
    if (!inputModeState.value || configuration.screenHeightDp <= 400) {
        // With no config selected, both branches fall back to the end state.
        TimeInput(
            state = if (selectionState.value?.isStartPicker == true) startPickerState else endPickerState,
        )
    } else {
        TimePicker(
            state = if (selectionState.value?.isStartPicker == true) startPickerState else endPickerState,
        )
    }
}
