/*
 * Adapts the view model's onDateChangeClick into a Boolean-to-TimePickerConfig function value for
 * callers.
 */
package com.newrelic.feature.timepicker.ui

import app.time2.TimePickerConfig

class LogsCustomTimePickerRoute1(private val receiver: LogsCustomTimePickerViewModel) : Function1<Boolean, TimePickerConfig> {
    override fun invoke(p1: Boolean): TimePickerConfig =
        receiver.onDateChangeClick(p1)
}
