/*
 * Handles a tap on the time button by building a TimePickerConfig from the loaded state's guid and
 * time, then handing its string form to onTimeChanged, so the caller receives text rather than the
 * config object.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.common.date.NRTime
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import app.events.HostVizDetailUiState
import app.events.WidgetDataLoaded

internal class HostVizDetailTimeClick(
    private val state: HostVizDetailUiState,
    private val onTimeChanged: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentState = state as WidgetDataLoaded
        val currentTime = currentState.time
        val guid = currentState.guid

        // A custom range is reused as the picker's custom starting value; any preset range seeds
        // it with NRTime.DEFAULT_TIME instead.
        val default = if (currentTime.isCustom) currentTime else NRTime.DEFAULT_TIME
        val config = TimePickerViewModel.TimePickerConfig(
            guid,
            currentTime,
            currentCustomTime = default,
            displayCompareMode = true,
            displayCustomTime = false,
            displayDefaultTime = false
        ).toString()
        onTimeChanged(config)
    }
}
