package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Navigate to the monitor results-detail screen.
 */
class MonitorResultsDetailNavigation(
    private val navController: NavHostController,
    private val baseRoute: String,
) : (String, String, String, String) -> Unit {
    /**
     * The route is prefixed with baseRoute; entityGuid is the path segment and sdid, type and name
     * follow it.
     */
    override fun invoke(entityGuid: String, sdid: String, type: String, name: String) {
        // The id, type and name parameters are each joined with "?".
        navController.safeNavigate(
            "$baseRoute/monitor_entity_detail_results_detail_route/$entityGuid?id=$sdid?type=$type?name=$name",
        )
    }
}
