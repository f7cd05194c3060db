package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

/**
 * Navigates to the Issue detail within the APM entity detail flow.
 */
class ApmIssueDetailNavigator(
    private val navController: NavController,
    private val baseRoute: String,
) : (String) -> Unit {
    override fun invoke(issueId: String) {
        // The route is nested under baseRoute and notifier is always APM, e.g.
        // base/issue_detail_route/42?notifier=APM.
        val route = "$baseRoute/issue_detail_route/${issueId}?notifier=APM"
        navController.safeNavigate(route)
    }
}
