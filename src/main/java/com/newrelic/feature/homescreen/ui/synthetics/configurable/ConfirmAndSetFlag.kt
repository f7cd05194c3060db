/*
 * Runs the confirm callback first and sets the shared flag to true only afterwards. If onConfirm
 * throws, the flag is left unchanged.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.MutableState

internal class ConfirmAndSetFlag internal constructor(
    private val onConfirm: () -> Unit,
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        onConfirm()
        state.value = true
    }

}
