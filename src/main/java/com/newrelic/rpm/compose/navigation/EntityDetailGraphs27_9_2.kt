/*
 * Opens the logs visualization detail screen with none of its values encoded; for example, guid
 * "g", event type "Log", filters "f" and time "1h" give
 * generic_viz_detail_logs_route/g/Log/f?time=1h.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs27_9_2(
    private val navController: NavHostController
) : Function4<String, String, String, String, Unit> {

    override fun invoke(
        entityGuid: String,
        eventType: String,
        filters: String,
        time: String
    ) {
        val route = "generic_viz_detail_logs_route/${entityGuid}/${eventType}/${filters}?time=${time}"
        navController.safeNavigate(route = route)
    }
}
