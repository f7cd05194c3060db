/*
 * Exposes the view model's reset action as a no-argument function value.
 */
package com.newrelic.feature.timepicker.ui

class LogsCustomTimePickerRoute4(private val receiver: LogsCustomTimePickerViewModel) : Function0<Unit> {
    override operator fun invoke() {
        receiver.onResetButtonClicked()
    }
}
