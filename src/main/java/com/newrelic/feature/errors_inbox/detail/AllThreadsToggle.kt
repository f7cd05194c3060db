/*
 * Flips a shared Boolean state on each call, for use as a click handler.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.MutableState

private class AllThreadsToggle(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = state.run { value = !value }
}
