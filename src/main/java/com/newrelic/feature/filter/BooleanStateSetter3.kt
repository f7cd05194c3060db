/*
 * Callback that stores whatever Boolean it is given in the wrapped Compose state.
 */
package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState

internal class BooleanStateSetter3(
    private val state: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
