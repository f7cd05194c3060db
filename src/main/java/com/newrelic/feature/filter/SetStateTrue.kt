/*
 * No-argument callback that sets the held Boolean state to true.
 */
package com.newrelic.feature.filter

import androidx.compose.runtime.MutableState

internal class SetStateTrue(
    private val state: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        state.value = true
    }
}
