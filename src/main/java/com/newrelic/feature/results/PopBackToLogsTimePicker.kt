/*
 * Pops back to "logs_time_picker_route", removes that entry as well, and keeps no saved state for
 * the popped entries.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

class PopBackToLogsTimePicker(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack(route = "logs_time_picker_route", inclusive = true, saveState = false)
    }
}
