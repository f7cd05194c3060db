/*
 * No-argument callback that holds a NoDataState and does nothing when invoked.
 */
package com.newrelic.feature.errors_inbox.ui

import app.state.NoDataState

internal class ZennoNoNoDataShow(
    private val state: NoDataState,
) : () -> Unit {
    override fun invoke() {
        // No action.
    }
}
