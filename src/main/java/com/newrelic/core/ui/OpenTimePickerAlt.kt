/*
 * Does nothing when navigateToTimePicker is null, and otherwise passes it currentTime converted
 * with toString.
 */
package com.newrelic.core.ui

import app.lifecycle.ControlPanelData

internal class OpenTimePickerAlt(private val state: ControlPanelData) : () -> Unit {
    override fun invoke() {
        state.navigateToTimePicker?.invoke(state.currentTime.toString())
    }
}
