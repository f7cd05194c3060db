/*
 * Replaces the time of day of the range's start or end with a picked time, keeping its date, then
 * publishes the range with no error.
 */
package com.newrelic.feature.timepicker.ui

import app.time2.ShowDataRange
import app.time2.TimePickerConfig
import java.util.Calendar
import java.util.Locale


internal fun CustomTimePickerViewModel.onTimeSelected(config: TimePickerConfig?, calendar: Calendar, is24Hour: Boolean) {

    val vm: CustomTimePickerViewModel = this
    // A null config does nothing.
    if (config != null) {
        val newTime = Calendar.getInstance(Locale.getDefault())
        newTime.timeInMillis =
            if (config.isStartPicker) vm.startTime.time else vm.endTime.time
        // In 24-hour mode the single HOUR_OF_DAY field carries the hour. Otherwise AM_PM and the
        // 12-hour HOUR are both copied, so a picked 3 PM becomes 15:00.
        if (is24Hour) {
            newTime[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
        } else {
            newTime[Calendar.AM_PM] = calendar[Calendar.AM_PM]
            newTime[Calendar.HOUR] = calendar[Calendar.HOUR]
        }
        // Seconds and milliseconds also come from the picked calendar and replace the old values.
        newTime[Calendar.MINUTE] = calendar[Calendar.MINUTE]
        newTime[Calendar.SECOND] = calendar[Calendar.SECOND]
        newTime[Calendar.MILLISECOND] = calendar[Calendar.MILLISECOND]
        if (config.isStartPicker) {
            vm.startTime = newTime.time
        } else {
            vm.endTime = newTime.time
        }
        vm.uiState.value = ShowDataRange(
            since = vm.startTime,
            until = vm.endTime,
            errorText = null
        )
    }
}
