/*
 * Re-invokes DevicesScreen with the captured Modifier companion, state and callbacks, letting that
 * composable restart by itself. The flags are the ones given at construction, and the changed
 * argument passed to invoke is ignored.
 */
package com.newrelic.feature.device.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.device.model.DeviceInfo
import app.device.model.DeviceListState

internal class DevicesScreen3(
    private val modifierCompanion: Modifier.Companion,
    private val state: DeviceListState,
    private val onBack: Function0<Unit>,
    private val onDeleteDevice: Function1<DeviceInfo, Unit>,
    private val onDeviceClick: Function1<DeviceInfo, Unit>,
    private val onNotifyAll: Function0<Unit>,
    private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 0x1 forces the re-run, so DevicesScreen doesn't skip it.
        val changedFlags = updateChangedFlags(this.changed or 0x1)
        DevicesScreen(modifierCompanion, state, onBack, onDeleteDevice, onDeviceClick, onNotifyAll, composer, changedFlags)
    }
}
