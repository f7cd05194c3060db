/*
 * Opens the dashboard variable screen for one dashboard, appending the guid unencoded as the
 * single path segment of dashboard_detail_variable_route.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs27_8(
    private val navController: NavHostController
) : Function1<String, Unit> {

    override fun invoke(dashboardGuid: String) {
        val route = "dashboard_detail_variable_route/${dashboardGuid}"
        navController.safeNavigate(route = route)
    }
}
