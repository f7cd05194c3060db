/*
 * Opens query results for a dashboard entity, letting QueryResultsDestination build the route
 * under the "dashboards" scope before safeNavigate follows it.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination

internal class EntityDetailGraphs27_9_1(
    private val navController: NavHostController
) : Function2<String, String?, Unit> {

    override fun invoke(entityGuid: String, time: String?) {
        // A null time is sent as an empty string, so the route builder always receives a time
        // argument.
        val route = QueryResultsDestination.getRoute(
            "dashboards",
            entityGuid,
            time ?: "",
        )
        navController.safeNavigate(route = route)
    }
}
