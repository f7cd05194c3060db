/*
 * Opens the dashboard variable configuration route for one dashboard id. No raw dashboard JSON is
 * attached, unlike the route ParseDashboardGuid builds.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class NavigateToVariableRoute(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(dashboardIdToConfigure: String) {
        navController.safeNavigate(
            route = "dashboard_detail_variable_route/${dashboardIdToConfigure}"
        )
    }
}
