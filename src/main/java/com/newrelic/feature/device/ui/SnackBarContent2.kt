/*
 * Restarts SnackBarContent with the captured scaffold state and snackbar state. It uses the
 * construction-time flags with the force bit set, not invoke's changed argument.
 */
package com.newrelic.feature.device.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.device.model.SnackBarState

internal class SnackBarContent2(
    private val state: ScaffoldState,
    private val snackBarState: SnackBarState,
    private val changed: Int)
    : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val changedFlags = updateChangedFlags(this.changed or 0x1)
        SnackBarContent(state, snackBarState, composer, changedFlags)
    }
}
