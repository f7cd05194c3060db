/*
 * Opens the dashboard filter screen, joining dashboard id, widget id and time as path segments and
 * then navigating through safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class DashboardFilterNavigation(private val navController: NavHostController) : Function3<String, String, String, Unit>{
    override fun invoke(dashboardId: String, widgetId: String, time: String) {
        // Values are appended as given, so ids d1 and w2 with time 30m give
        // dashboard_filter_route/d1/w2/30m.
        val route = buildString {
            append("dashboard_filter_route/")
            append(dashboardId)
            append("/")
            append(widgetId)
            append("/")
            append(time)
        }
        navController.safeNavigate(route)
    }
}
