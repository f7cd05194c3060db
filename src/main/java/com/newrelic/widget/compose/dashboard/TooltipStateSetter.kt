/*
 * A callback that sets the held boolean state to true and never resets it.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.MutableState

internal class TooltipStateSetter(val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = true
    }
}
