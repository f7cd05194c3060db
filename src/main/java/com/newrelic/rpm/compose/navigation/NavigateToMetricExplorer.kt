/*
 * Navigates to the metric explorer screen for one entity guid with the selected interval as the
 * time query parameter, going through the instrumented NavigationController.navigate instead of
 * safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@Instrumented
class NavigateToMetricExplorer(private val navController: NavHostController) :
    (String, String) -> Unit {
    override fun invoke(entityGuid: String, selectedInterval: String) {
        val route = "metric_explorer_route/${entityGuid}?time=${selectedInterval}"
        NavigationController.navigate(navController,route)
    }
}
