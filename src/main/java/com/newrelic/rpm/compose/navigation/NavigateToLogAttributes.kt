/*
 * Opens the log attributes screen by sending the given controller to its fixed route, with no
 * arguments.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NavigateToLogAttributes(
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("log_attributes_route")
    }
}
