/*
 * Invokes the state's filter builder navigation callback, and does nothing when that callback is
 * null.
 */
package com.newrelic.core.ui

import app.lifecycle.ControlPanelData

internal class OpenFilterBuilder(private val state: ControlPanelData) : () -> Unit {
    override fun invoke() {
        state.navigateToFilterBuilder?.invoke()
    }
}
