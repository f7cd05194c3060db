/*
 * Opens the logs time picker destination by its fixed route; it takes no arguments and keeps no
 * state.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class ErrorDetailNavigateToLogsTimePicker(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("logs_time_picker_route")
    }
}
