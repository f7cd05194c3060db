/*
 * Opens the logs for one visualization, with entity guid, viz id and time key in the path and the
 * time value as a query parameter.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class GenericVizLogsNavigation(private val navController: NavHostController) :
    Function4<String, String, String, String, Unit> {
    override fun invoke(entityGuid: String, vizId: String, timeKey: String, timeValue: String) {
        // Guid g1, viz v2, key k and value 30m give
        // generic_viz_detail_logs_route/g1/v2/k?time=30m, with each value appended as given.
        val route = buildString {
            append("generic_viz_detail_logs_route/")
            append(entityGuid)
            append("/")
            append(vizId)
            append("/")
            append(timeKey)
            append("?time=")
            append(timeValue)
        }
        navController.safeNavigate(route)
    }
}
