/*
 * Opens the detail screen for one query result. QueryResultDetailDestination turns the results
 * guid, event type and screen title into a route, which safeNavigate then follows.
 * EntityDetailGraphs27_9_3 gives this class to queryResultsGraph as its detail handler.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination

internal class EntityDetailGraphs27_9_3_1(
    private val navController: NavHostController
) : Function3<String, String, String, Unit> {

    override fun invoke(
        resultsGuid: String,
        eventType: String,
        screenTitle: String
    ) {
        val route = QueryResultDetailDestination.getRoute(
            resultsGuid,
            eventType,
            screenTitle
        )
        navController.safeNavigate(route = route)
    }
}
