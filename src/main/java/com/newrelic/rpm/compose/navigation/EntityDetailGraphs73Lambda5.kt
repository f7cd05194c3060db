/*
 * Opens the alerts incident detail screen for one guid, added to the route as-is.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import kotlin.jvm.functions.Function1

internal class EntityDetailGraphs73Lambda5(private val navController: NavHostController) : Function1<String, Unit> {
    /**
     * Example: "abc" gives alerts/incident_detail_route/abc.
     */
    override fun invoke(guid: String) {
        navController.safeNavigate("alerts/incident_detail_route/$guid")
    }
}
