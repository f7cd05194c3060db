/*
 * Navigates to "dashboard_list_route" and applies the PopUpToDashboardList options, which pop the
 * back stack back to the list destination.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class NavigateToDashboardList(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate(
            route = "dashboard_list_route",
            builder = PopUpToDashboardList
        )
    }
}
