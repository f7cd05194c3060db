/*
 * A one-string callback that opens incident detail, using the incident id as the last route
 * segment.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Handles navigation to Incident Detail screen
 */
class IncidentDetailNavigator(
    private val navController: NavHostController
) : (String) -> Unit {

    override fun invoke(incidentId: String) {
        // For id "abc" the route is "alerts/incident_detail_route/abc".
        navController.safeNavigate(
            "alerts/incident_detail_route/" + incidentId
        )
    }
}
