/*
 * Navigates to the logs view of the generic visualization detail, with guid, name and type as path
 * segments in that order and the interval as the time query parameter.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class NavigateToGenericVizDetailLogs(private val navController: NavHostController) :
    (String, String, String, String) -> Unit {
    override fun invoke(
        vizEntityGuid: String,
        vizEntityName: String,
        vizEntityType: String,
        selectedInterval: String
    ) {
        val route =
            "generic_viz_detail_logs_route/${vizEntityGuid}/${vizEntityName}/${vizEntityType}?time=${selectedInterval}"
        navController.safeNavigate(route)
    }
}
