/*
 * Opens an alerts issue detail with the notifier set to IssueList; a null id is interpolated as
 * the text null.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NavigateToIssueDetail(
    private val navController: NavHostController
) : Function1<String?, Unit?> {
    override fun invoke(incidentId: String?) {
        navController.safeNavigate("alerts/issue_detail_route/$incidentId?notifier=IssueList")
    }
}
