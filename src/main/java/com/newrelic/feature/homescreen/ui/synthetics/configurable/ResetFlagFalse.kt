/*
 * Callback that sets the shared Boolean state to false each time it runs.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.MutableState

internal class ResetFlagFalse internal constructor(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = false
    }

}
