package com.newrelic.feature.errors_inbox.detail

import ui.theme.StackTraceDetailCallbacks
import ui.theme.StackTraceDetailState

private class StackTraceDetailTitleCheck(
    private val state: StackTraceDetailState,
) : () -> Unit {
    /**
     * Throws ClassCastException when the state does not implement StackTraceDetailCallbacks.
     */
    override fun invoke() {
        // Only requires the state to be StackTraceDetailCallbacks; nothing else is done.
        state as StackTraceDetailCallbacks
    }
}
