/*
 * Opens a slow query trace detail nested under baseRoute. id becomes the path segment, and name
 * and filterSet go in raw as the traceId and filterSet query values.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class ApmSlowQueryTraceNavigator(
    private val navController: NavController,
    private val baseRoute: String,
) : (String, String, String) -> Unit {
    override fun invoke(id: String, name: String, filterSet: String) {
        val route = "$baseRoute/apm_slow_query_trace_detail_route/${id}?traceId=${name}&filterSet=${filterSet}"
        navController.safeNavigate(route)
    }
}
