/*
 * Wraps the devices screen in a Material 3 Surface whose content is a remembered DevicesScreen2_1
 * built from the same callbacks, state and modifier. When no input changed and the composer may
 * skip, the surface isn't redrawn at all.
 */
package com.newrelic.feature.device.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import app.device.model.DeviceInfo
import app.device.model.DeviceListState

internal class DevicesScreen2(
    private val onBack: Function0<Unit>,
    private val state: DeviceListState,
    private val modifier: Modifier,
    private val onDeleteDevice: Function1<DeviceInfo, Unit>,
    private val onDeviceClick: Function1<DeviceInfo, Unit>,
    private val onNotifyAll: Function0<Unit>)
    : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Masked flags equal to 0x2 mean no input changed, so with composer.skipping also true the
        // group is skipped; e.g. changed 0x2 skips while 0x3 runs the body.
        if (((0xb and changed) != 0x2 || !composer.skipping)) {
            if ((isTraceInProgress())) {
                traceEventStart(1441357673, changed, -1,
                    "com.newrelic.feature.device.ui.DevicesScreen.<anonymous> (DevicesScreen.kt:72)")
            }
            // Key 1904209796 is the same key DevicesScreen2_1 uses for its trace event, tying the
            // remembered lambda to that body.
            val content = rememberComposableLambda(1904209796, true,
                DevicesScreen2_1(onBack, state, modifier, onDeleteDevice, onDeviceClick, onNotifyAll), composer, 54)
            Surface(null, null, 0L, 0L, 0.0f, 0.0f, null, content, composer, 12582912, 127)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
