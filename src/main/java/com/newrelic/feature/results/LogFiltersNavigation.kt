/*
 * Opens the "log_filters_route" destination through safeNavigate with no arguments or extra
 * options.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

import com.newrelic.core.ext.safeNavigate

class LogFiltersNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() =
        navController.safeNavigate("log_filters_route")
}
