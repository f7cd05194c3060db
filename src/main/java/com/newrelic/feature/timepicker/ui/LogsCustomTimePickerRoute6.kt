/*
 * Forwards an apply request and its completion callback to onApplyButtonClicked.
 */
package com.newrelic.feature.timepicker.ui

class LogsCustomTimePickerRoute6(private val receiver: LogsCustomTimePickerViewModel) : Function1<Function0<Unit>, Unit> {
    override operator fun invoke(p1: Function0<Unit>) {
        receiver.onApplyButtonClicked(p1)
    }
}
