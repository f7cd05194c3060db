/*
 * Wraps onTimeChanged as a three-argument function value, passing config, chosen time and the
 * 24-hour flag unchanged.
 */
package com.newrelic.feature.timepicker.ui

import app.time2.TimePickerConfig
import java.util.Calendar

class LogsCustomTimePickerRoute3(private val receiver: LogsCustomTimePickerViewModel) : Function3<TimePickerConfig?, Calendar, Boolean, Unit> {
    override fun invoke(p1: TimePickerConfig?, p2: Calendar, p3: Boolean) {
        receiver.onTimeChanged(
            p1,
            p2,
            p3,
        )
    }
}
