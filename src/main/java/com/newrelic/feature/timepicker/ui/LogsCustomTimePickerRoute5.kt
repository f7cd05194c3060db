/*
 * Exposes the view model's clear action as a no-argument function value.
 */
package com.newrelic.feature.timepicker.ui

class LogsCustomTimePickerRoute5(private val receiver: LogsCustomTimePickerViewModel) : Function0<Unit> {
    override operator fun invoke() {
        receiver.onClearButtonClicked()
    }
}
