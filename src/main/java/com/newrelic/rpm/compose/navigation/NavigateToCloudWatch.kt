/*
 * Navigates to the cloud watch screen, building its route from the entity name, guid and selected
 * interval and then calling safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class NavigateToCloudWatch(private val navController: NavHostController) :
    (String, String, String) -> Unit {
    override fun invoke(vizEntityName: String, vizEntityGuid: String, selectedInterval: String) {
        // The name comes before the guid in the path, and the interval goes in the time query
        // parameter.
        val route = "cloud_watch_route/${vizEntityName}/${vizEntityGuid}?time=${selectedInterval}"
        navController.safeNavigate(route)
    }
}
