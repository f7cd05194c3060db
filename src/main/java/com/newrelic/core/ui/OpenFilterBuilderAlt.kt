/*
 * Calls the state's navigateToFilterBuilder callback if one is set, and otherwise does nothing.
 */
package com.newrelic.core.ui

import app.lifecycle.ControlPanelData

internal class OpenFilterBuilderAlt(private val state: ControlPanelData) : () -> Unit {
    override fun invoke() {
        state.navigateToFilterBuilder?.invoke()
    }
}
