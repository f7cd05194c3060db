/*
 * Callback that navigates to alerts/incident_detail_route/<issueId>; the issue detail graph
 * receives it as onAction.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Navigate to the incident detail screen.
 */
class IncidentDetailNavigation(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(issueId: String) {
        // issueId is inserted without encoding, so a slash or "?" in it changes how the route
        // parses.
        navController.safeNavigate("alerts/incident_detail_route/$issueId")
    }
}
