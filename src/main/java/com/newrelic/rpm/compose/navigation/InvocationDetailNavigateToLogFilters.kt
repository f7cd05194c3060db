/*
 * Opens the log filters destination by its fixed route from the invocation detail graph, with no
 * arguments.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class InvocationDetailNavigateToLogFilters(
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("log_filters_route")
    }
}
