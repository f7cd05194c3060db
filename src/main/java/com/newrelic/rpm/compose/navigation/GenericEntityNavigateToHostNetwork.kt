/*
 * Opens the host network screen for one entity guid over a time range, through
 * NavigationController.navigate on the given controller.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@Instrumented
internal class GenericEntityNavigateToHostNetwork(
    private val navController: NavHostController
) : Function2<String, String, Unit> {

    override fun invoke(entityGuid: String, time: String) {
        // For (g1, 1h) this gives host_network_route/g1?time=1h.
        val route = "host_network_route/${entityGuid}?time=${time}"
        NavigationController.navigate(navController, route)
    }
}
