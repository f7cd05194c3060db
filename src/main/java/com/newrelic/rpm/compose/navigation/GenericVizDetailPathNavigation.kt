/*
 * Builds a generic viz detail route from four strings and navigates to it; monitor entity detail
 * screens use it as their result click action.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Generic viz detail navigation from the monitor entity detail screen.
 */
class GenericVizDetailPathNavigation(
    private val navController: NavHostController,
) : (String, String, String, String) -> Unit {
    override fun invoke(id: String, sdid: String, props: String, type: String) {
        // Only sdid is URI-encoded; id, props and type are inserted raw, and config and filter are
        // always empty. For example, id "g1", sdid "a b", props "1h" and type "line" give
        // generic_viz_detail_route/g1/a%20b?time=1h&type=line&config=&filter=.
        val route = "generic_viz_detail_route/$id/${Uri.encode(sdid)}?time=$props&type=$type&config=&filter="
        navController.safeNavigate(route)
    }
}
