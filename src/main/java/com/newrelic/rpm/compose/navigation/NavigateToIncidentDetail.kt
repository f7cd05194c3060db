/*
 * Opens an alerts incident detail by id. A null id throws NullPointerException at the !! before
 * any navigation.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NavigateToIncidentDetail(
    private val navController: NavHostController
) : Function1<String?, Unit?> {
    override fun invoke(incidentId: String?) {
        navController.safeNavigate("alerts/incident_detail_route/" + incidentId!!)
    }
}
