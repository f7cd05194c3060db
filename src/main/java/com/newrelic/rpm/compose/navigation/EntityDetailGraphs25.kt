/*
 * Opens the dashboard detail screen for a team, passing account id, team id, the showDetail flag
 * fixed at construction and a fixed screen label to navigateToDashboardDetail.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.navigateToDashboardDetail

internal class EntityDetailGraphs25(
    private val navController: NavHostController,
    private val showDetail: Boolean
) : Function2<String, String, Unit> {

    override fun invoke(accountId: String, teamId: String) {
        navController.navigateToDashboardDetail(
            accountId,
            teamId,
            showDetail,
            "Team Detail Screen"
        )
    }
}
