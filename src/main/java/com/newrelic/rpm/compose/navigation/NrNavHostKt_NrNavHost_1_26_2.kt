/*
 * Navigates to an alert incident's detail route through safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NrNavHostKt_NrNavHost_1_26_2(
    private val navController: NavHostController
) : Function1<String?, Unit?> {
    override fun invoke(incidentId: String?) {
        // A null id throws NullPointerException before any navigation. An id of "7" gives
        // alerts/incident_detail_route/7.
        navController.safeNavigate("alerts/incident_detail_route/" + incidentId!!)
    }
}
