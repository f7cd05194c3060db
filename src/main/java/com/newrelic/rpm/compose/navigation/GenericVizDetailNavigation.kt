package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Navigates from an entity tab to the generic visualization detail screen for one entity.
 */
internal class GenericVizDetailNavigation(private val navController: NavHostController) :
    (String, String, String) -> Unit {
    override fun invoke(entityGuid: String, sdid: String, time: String) {
        // Only sdid is Uri-encoded, so a slash or '?' in it stays inside one path segment; type,
        // config and filter are empty.
        val route = "generic_viz_detail_route/$entityGuid/${Uri.encode(sdid)}?time=$time&type=&config=&filter="
        navController.safeNavigate(route)
    }
}
