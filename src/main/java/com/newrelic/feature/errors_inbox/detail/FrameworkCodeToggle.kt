/*
 * Inverts the shared framework-code Boolean state on each call, for use as a click handler.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.MutableState

private class FrameworkCodeToggle(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
