/*
 * No-argument callback that holds an EmptyDataState and does nothing when invoked.
 */
package com.newrelic.feature.errors_inbox.ui

import app.state.EmptyDataState

internal class ZennoNoEmptyShow(
    private val state: EmptyDataState,
) : () -> Unit {
    override fun invoke() {
        // No action.
    }
}
