/*
 * A two-string callback that opens dashboard detail from the team detail screen, forwarding the
 * guid, the name and the detectRequestedScreen flag.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.navigateToDashboardDetail

/**
 * Handles navigation to dashboard details from Team Detail screen
 */
class TeamDetailNavigator(
    private val navController: NavHostController,
    private val detectRequestedScreen: Boolean
) : (String, String) -> Unit {

    override fun invoke(dashboardGuid: String, dashboardName: String) {
        // The fixed "Team Detail Screen" label is passed as the last argument on every call.
        navController.navigateToDashboardDetail(
            dashboardGuid,
            dashboardName,
            detectRequestedScreen,
            "Team Detail Screen"
        )
    }
}
