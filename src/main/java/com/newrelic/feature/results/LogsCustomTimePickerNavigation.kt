/*
 * Opens "logs_custom_time_picker_route" through safeNavigate, and AddEntityDetailGraphs hands it
 * to the logs time picker graph.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

import com.newrelic.core.ext.safeNavigate

class LogsCustomTimePickerNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() =
        navController.safeNavigate("logs_custom_time_picker_route")
}
