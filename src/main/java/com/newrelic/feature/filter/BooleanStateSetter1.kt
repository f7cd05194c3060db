/*
 * Callback that writes each Boolean it receives straight into the held Compose state.
 */
package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState

internal class BooleanStateSetter1(
    private val state: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
