/*
 * Opens the detail screen of one issue under the entity GUID, always tagging the notifier as
 * Mobile.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

internal class IssueDetailNavigation(
    private val navController: NavController,
    private val entityGuid: String
): (String) -> Unit {

    override fun invoke(issueId: String) {
    // For example, issue i gives G/issue_detail_route/i?notifier=Mobile.
    val route = "$entityGuid/issue_detail_route/${issueId}?notifier=Mobile"
    navController.safeNavigate(route)
}
}
