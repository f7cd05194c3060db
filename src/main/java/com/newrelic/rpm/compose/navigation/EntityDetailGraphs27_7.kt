/*
 * Opens the visualization detail screen, with chart and key as path segments and time as a query
 * value; for example, "c", "k" and "1h" give viz_detail_route/c/k?time=1h.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs27_7(
    private val navController: NavHostController
) : Function3<String, String, String, Unit> {

    override fun invoke(chart: String, key: String, time: String) {
        val indexRoute = "viz_detail_route/${chart}/${key}?time=${time}"
        navController.safeNavigate(route = indexRoute)
    }
}
