/*
 * A callback that sets the captured Boolean state to false each time it is invoked.
 */
package com.newrelic.widget.ui.compose.status

import androidx.compose.runtime.MutableState

internal class TooltipDismiss(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
