package com.newrelic.feature.timepicker.ui

import app.time2.TimePickerConfig
import java.util.Calendar
import java.util.Date


/**
 * Example: with an end time of 10:00, the start picker spans from 30 days before 10:00 up to
 * 09:55. The end picker spans from the start time up to now.
 */
internal fun CustomTimePickerViewModel.getUiTimePickerConfig(isStartPicker: Boolean): TimePickerConfig {

    val vm: CustomTimePickerViewModel = this
    val calendar = Calendar.getInstance()
    // Start picker ends 5 minutes before the end time; end picker ends now
    val maxDate: Date = if (isStartPicker) {
        calendar.time = vm.endTime
        calendar.add(Calendar.MINUTE, -5)
        calendar.time
    } else {
        calendar.time = Date()
        calendar.time
    }
    // Start picker reaches back 30 days from the end time; end picker starts at the start time
    val minDate: Date = if (isStartPicker) {
        // The calendar is reused, so it is reset to endTime here; otherwise the 5 minutes
        // already subtracted would carry over.
        calendar.time = vm.endTime
        calendar.add(Calendar.DAY_OF_YEAR, -30)
        calendar.time
    } else {
        vm.startTime
    }
    // The maximum date comes before the minimum date in this constructor.
    return TimePickerConfig(isStartPicker, maxDate, minDate)
}
