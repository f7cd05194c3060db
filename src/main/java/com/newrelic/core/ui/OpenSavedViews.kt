/*
 * Calls the state's navigateToSavedViews callback if one is set, and otherwise does nothing.
 */
package com.newrelic.core.ui

import app.lifecycle.ControlPanelData

internal class OpenSavedViews(private val state: ControlPanelData) : () -> Unit {
    override fun invoke() {
        state.navigateToSavedViews?.invoke()
    }
}
