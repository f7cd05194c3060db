package com.newrelic.feature.explorer.vizdetail.ui

import app.events.GenericVizDetailUiState
import app.events.GuidDataLoaded
import com.newrelic.feature.timepicker.ui.TimePickerViewModel

/**
 * Passes a time picker configuration built from the loaded state's time
 * to [onTimeSelected], allowing the user to adjust the viz detail time range.
 */
class GenericVizDetailAdjustTimeAction(
    private val state: GenericVizDetailUiState,
    private val onTimeSelected: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Only valid for GuidDataLoaded; any other state throws ClassCastException. The smart cast
        // also lets state.guid resolve below.
        val time = (state as GuidDataLoaded).time
        // Custom ranges are not offered, while relative and date selection are. The callback
        // receives the config's string form.
        val value: String = TimePickerViewModel.TimePickerConfig(state.guid, time, displayCompareMode = false, displayCustomTime = false, displayDefaultTime = true).toString()
        onTimeSelected(value)
    }
}
