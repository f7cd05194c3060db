/*
 * Opens the dashboard filter screen with a route that carries the dashboard id, the account id and
 * the selected filters as path segments.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class NavigateToDashboardFilter(
    private val navController: NavHostController
) : (String, String, String) -> Unit {
    override fun invoke(dashboardId: String, accountId: String, selectedFilters: String) {
        navController.safeNavigate(
            route = buildString {
                append("dashboard_filter_route")
                append("/")
                append(dashboardId)
                append("/")
                append(accountId)
                append("/")
                append(selectedFilters)
            }
        )
    }
}
