/*
 * Builds a time picker config from a failures state and passes the config's string form to the
 * callback when the date icon is tapped.
 */
package com.newrelic.feature.synthetics.ui

import com.newrelic.common.date.NRTime
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import app.monitor.LoadFailures

internal class TimePickerIconFailuresClick(
    private val state: Any,
    private val onResult: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // When state is not LoadFailures, the config falls back to a new NRTime and an empty
        // entity GUID.
        var currentTime = NRTime()
        var entityGuid = ""
        if (state is LoadFailures) {
            currentTime = state.currentTime
            entityGuid = state.entityGuid
        }
        val config = TimePickerViewModel.TimePickerConfig(entityGuid, currentTime, null, false, NRTime.CompareType.NONE, null, false, false, true, false)
        onResult(config.toString())
    }
}
