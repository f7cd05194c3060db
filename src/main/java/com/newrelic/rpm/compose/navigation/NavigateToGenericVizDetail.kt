/*
 * Navigates to the generic visualization detail screen for one entity.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class NavigateToGenericVizDetail(private val navController: NavHostController) :
    (String, String, String) -> Unit {
    override fun invoke(vizEntityGuid: String, vizEntityName: String, selectedInterval: String) {
        // Only the name is Uri-encoded, and type, config and filter are sent as query parameters
        // that are present but empty.
        val route =
            "generic_viz_detail_route/${vizEntityGuid}/${Uri.encode(vizEntityName)}?time=${selectedInterval}&type=&config=&filter="
        navController.safeNavigate(route)
    }
}
