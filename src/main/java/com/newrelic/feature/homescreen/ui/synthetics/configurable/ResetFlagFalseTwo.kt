/*
 * Sets the given Boolean state to false on every call, whatever it held before.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.MutableState

internal class ResetFlagFalseTwo internal constructor(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = false
    }

}
