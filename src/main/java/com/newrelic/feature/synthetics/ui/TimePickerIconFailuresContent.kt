package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.monitor.LoadFailures

@Composable
internal fun TimePickerIconFailuresContent(state: Any, onResult: (String) -> Unit) {
    // Other states show no time picker button.
    if (state is LoadFailures) {
        // The click builds the time picker config from the state's time and GUID.
        IconButton(onClick = TimePickerIconFailuresClick(state, onResult)) {
            Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
        }
    }
}
