package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composable
import com.newrelic.feature.timepicker.ui.TimePickerIconButton
import app.monitor.LoadFailures

@Composable
internal fun TimePickerIconFailuresContent(state: Any, onResult: (String) -> Unit) {
    // Other states show no time picker button.
    if (state is LoadFailures) {
        // A lambda, so the button reads time and GUID only when it calls it.
        val timeProvider = { Pair(state.currentTime, state.entityGuid) }
        TimePickerIconButton(
            tooltip = false,
            timeProvider = timeProvider,
            onResult = onResult,
        )
    }
}
