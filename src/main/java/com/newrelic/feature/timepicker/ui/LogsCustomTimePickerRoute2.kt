/*
 * Wraps onDateSelected as a two-argument function value, passing the picker config and chosen
 * calendar unchanged.
 */
package com.newrelic.feature.timepicker.ui

import app.time2.TimePickerConfig
import java.util.Calendar

class LogsCustomTimePickerRoute2(private val receiver: LogsCustomTimePickerViewModel) : Function2<TimePickerConfig?, Calendar, Unit> {
    override fun invoke(p1: TimePickerConfig?, p2: Calendar) {
        receiver.onDateSelected(
            p1,
            p2,
        )
    }
}
