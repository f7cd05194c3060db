/*
 * Re-runs DevicesRoute with the captured scaffold state, refresh callback and view model, so that
 * route can be recomposed on its own.
 */
package com.newrelic.feature.device.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.newrelic.feature.device.DevicesViewModel

internal class DevicesRoute5(
    private val state: ScaffoldState,
    private val onRefresh: Function0<Unit>,
    private val model: DevicesViewModel,
    private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags come from construction time, not invoke's argument; OR 0x1 sets the force bit
        // so the re-run isn't skipped.
        val changedFlags = updateChangedFlags(this.changed or 0x1)
        DevicesRoute(state, onRefresh, model, composer, changedFlags)
    }
}
