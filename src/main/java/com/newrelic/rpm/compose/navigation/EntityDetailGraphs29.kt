/*
 * Builds the generic visualization detail route from entity GUID, viz id and time filter, then
 * navigates to it through safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs29(
    val navController: NavHostController
) : (String, String, String, String) -> Unit {
    override fun invoke(entityGuid: String, vizId: String, timeFilter: String, query: String) {
        // Values are inserted without encoding. For example, guid G, viz 7, filter 1h and query q
        // yield generic_viz_detail_route/G/7/1h?time=q.
        val route = "generic_viz_detail_route/$entityGuid/$vizId/$timeFilter?time=$query"
        navController.safeNavigate(route)
    }
}
