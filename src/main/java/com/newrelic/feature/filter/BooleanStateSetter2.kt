/*
 * One-argument callback that copies the received Boolean into the wrapped mutable state.
 */
package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState

internal class BooleanStateSetter2(
    private val state: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
