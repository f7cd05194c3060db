/*
 * Exposes the current device as an NRDevice for login code.
 */
package com.newrelic.feature.login

import androidx.annotation.Keep
import com.newrelic.core.account.entity.NRDevice

@Keep
interface DeviceProvider {
    val deviceModel: NRDevice
}
