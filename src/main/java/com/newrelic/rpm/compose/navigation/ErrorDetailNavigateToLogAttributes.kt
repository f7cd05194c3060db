/*
 * Opens the log attributes destination from the error detail graph by its fixed route, and takes
 * no arguments.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class ErrorDetailNavigateToLogAttributes(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("log_attributes_route")
    }
}
