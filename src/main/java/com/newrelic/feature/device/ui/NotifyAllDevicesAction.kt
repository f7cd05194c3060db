/*
 * Adapts the view model's notifyAllDevice call into a no-argument Function0 callback object.
 */
package com.newrelic.feature.device.ui

import com.newrelic.feature.device.DevicesViewModel

internal class NotifyAllDevicesAction(private val viewModel: DevicesViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.notifyAllDevice()
    }
}
