/*
 * Turns a DeviceInfo callback into a view-model delete, passing on only the device's id.
 */
package com.newrelic.feature.device.ui

import com.newrelic.feature.device.DevicesViewModel
import app.device.model.DeviceInfo

internal class DeleteDeviceAction(private val model: DevicesViewModel) : Function1<DeviceInfo, Unit> {
    override fun invoke(device: DeviceInfo) {
        model.deleteDevice(device.id)
    }
}
