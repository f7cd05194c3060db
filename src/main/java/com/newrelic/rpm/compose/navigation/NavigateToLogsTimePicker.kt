/*
 * Opens the logs time picker screen through safeNavigate on a fixed route, passing no arguments or
 * time range.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NavigateToLogsTimePicker(
    private val navController: NavHostController
) : Function0<Unit> {

    override fun invoke() {
        navController.safeNavigate(route = "logs_time_picker_route")
    }
}
