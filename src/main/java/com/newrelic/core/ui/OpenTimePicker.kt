/*
 * Opens the time picker through the state's callback, passing currentTime as a string, and is
 * skipped when the callback is unset.
 */
package com.newrelic.core.ui

import app.lifecycle.ControlPanelData

internal class OpenTimePicker(private val state: ControlPanelData) : () -> Unit {
    override fun invoke() {
        state.navigateToTimePicker?.invoke(state.currentTime.toString())
    }
}
