/*
 * Navigates to the host metrics screen for an entity guid and a time. It calls the
 * instrumentation's NavigationController.navigate rather than safeNavigate, which the launchers
 * without @Instrumented use.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@Instrumented
internal class GenericEntityNavigateToHostMetrics(
    private val navController: NavHostController,
) : (String, String) -> Unit {

    override operator fun invoke(entityGuid: String, time: String) {
        // For (g1, 1h) the route is host_metrics_route/g1?time=1h, built without encoding.
        val routeToNavigate = StringBuilder()
            .append("$ROUTE/")
            .append(entityGuid)
            .append("?time=")
            .append(time)
            .toString()
        NavigationController.navigate(navController, routeToNavigate)
    }

    companion object {
        const val ROUTE = "host_metrics_route"
    }
}
