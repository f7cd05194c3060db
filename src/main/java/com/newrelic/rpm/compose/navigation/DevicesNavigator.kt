/*
 * A no-argument callback that sends the given controller to the fixed "devices_route" destination.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Handles navigation to Devices screen
 */
class DevicesNavigator(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.safeNavigate("devices_route")
    }
}
