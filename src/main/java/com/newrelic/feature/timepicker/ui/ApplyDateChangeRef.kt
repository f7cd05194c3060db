/*
 * Moves the start or end of the custom range to a picked day while keeping its time of day, then
 * publishes the updated range.
 */
package com.newrelic.feature.timepicker.ui

import app.time2.ShowDataRange
import app.time2.TimePickerConfig
import java.util.Calendar
import java.util.Locale


internal fun CustomTimePickerViewModel.onDateSelected(config: TimePickerConfig?, calendar: Calendar) {

    val vm: CustomTimePickerViewModel = this
    // A null config leaves both times and the state untouched.
    if (config != null) {
        val newDate = Calendar.getInstance(Locale.getDefault())
        // Starting from the current value keeps its hour, minute and second, so a start at 10:15
        // becomes 10:15 on the picked day.
        newDate.timeInMillis =
            if (config.isStartPicker) vm.startTime.time else vm.endTime.time
        newDate[Calendar.YEAR] = calendar[Calendar.YEAR]
        newDate[Calendar.MONTH] = calendar[Calendar.MONTH]
        newDate[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH]
        if (config.isStartPicker) {
            vm.startTime = newDate.time
        } else {
            vm.endTime = newDate.time
        }
        // Setting errorText to null clears any earlier out-of-range message, and the range is not
        // checked here.
        vm.uiState.value = ShowDataRange(
            since = vm.startTime,
            until = vm.endTime,
            errorText = null
        )
    }
}
