/*
 * Hides the dialog by setting its state to false, then runs the confirm callback.
 */
package com.newrelic.feature.logs.ui.attributes

import androidx.compose.runtime.MutableState

private class ClearAndDismissAction(
    private val showDialog: MutableState<Boolean>,
    private val onConfirm: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = false; onConfirm()
    }
}
