/*
 * Opens the generic visualization detail screen for one entity and metric, building the route
 * string from the three arguments it is invoked with.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs22(
    private val navController: NavHostController
) : Function3<String, String, String, Unit> {

    override fun invoke(entityGuid: String, metricName: String, time: String) {
        // Only the metric name passes through Uri.encode; guid and time go in as given, and type,
        // config and filter are always sent empty.
        val route =
            "generic_viz_detail_route/${entityGuid}/${Uri.encode(metricName)}?time=${time}&type=&config=&filter="
        navController.safeNavigate(route = route)
    }
}
