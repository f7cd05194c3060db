package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class ErrorDetailNavigateToLogFilters(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Same route as NavigateToLogFilters, so change both strings together.
        navController.safeNavigate("log_filters_route")
    }
}
