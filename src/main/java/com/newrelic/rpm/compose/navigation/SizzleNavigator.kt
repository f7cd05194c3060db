/*
 * A no-argument callback that sends the given controller to the fixed "sizzle_route" destination.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Handles navigation to Sizzle screen
 */
class SizzleNavigator(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.safeNavigate("sizzle_route")
    }
}
