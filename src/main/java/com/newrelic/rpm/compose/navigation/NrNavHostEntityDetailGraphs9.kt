/*
 * Used as a string callback, it navigates to the dashboard variable route, with the received
 * string appended unchanged as a path segment.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NrNavHostEntityDetailGraphs9(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(event: String) {
        navController.safeNavigate("dashboard_detail_variable_route/$event")
    }
}
