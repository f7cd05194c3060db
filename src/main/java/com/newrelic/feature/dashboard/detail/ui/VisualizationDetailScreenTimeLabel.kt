/*
 * Builds a time picker config for the loaded state's guid and time, with compare mode off and the
 * custom and default options on. The config's toString form is passed to onTimeSelected.
 */
package com.newrelic.feature.dashboard.detail.ui

import com.newrelic.common.date.NRTime
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import app.ui.keys.DataLoaded

internal data class VisualizationDetailScreenTimeLabel(
    val dataState: DataLoaded,
    val onTimeSelected: (String) -> Unit,
) {
    operator fun invoke() {
        // A time that is not custom leaves currentCustomTime at NRTime.DEFAULT_TIME.
        val time = dataState.time.takeIf { it.isCustom }
        TimePickerViewModel.TimePickerConfig(
            guid = dataState.guid,
            currentQueryTime = dataState.time,
            currentCustomTime = time ?: NRTime.DEFAULT_TIME,
            displayCompareMode = false,
            displayCustomTime = true,
            displayDefaultTime = true,
        )
            .toString().let { config ->
                onTimeSelected(config)
            }
    }
}
