/*
 * Opens "logs_time_picker_route" through safeNavigate with no arguments or extra navigation
 * options.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

import com.newrelic.core.ext.safeNavigate

class LogsTimePickerNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() =
        navController.safeNavigate("logs_time_picker_route")
}
