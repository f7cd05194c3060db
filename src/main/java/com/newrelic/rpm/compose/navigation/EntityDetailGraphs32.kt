/*
 * Builds the generic visualization detail route from entity GUID, time filter and encoded query,
 * with filters as the time parameter, then navigates through safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs32(
    val navController: NavHostController
) : (String, String, String, String) -> Unit {
    override fun invoke(entityGuid: String, timeFilter: String, query: String, filters: String) {
        // Only query is encoded, so slashes or spaces in it can't split the path. For example, a b
        // becomes a%20b.
        val route = "generic_viz_detail_route/$entityGuid/$timeFilter/${Uri.encode(query)}?time=$filters"
        navController.safeNavigate(route)
    }
}
