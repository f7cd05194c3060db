/*
 * Callback that gets a route from QueryResultDetailDestination for a viz detail base route and two
 * ids, then navigates to it; QueryResultsGraphBuilder wires it as onDetailNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination

/**
 * Query result detail navigation lambda.
 */
class QueryResultDetailRouteNavigation(
    private val navController: NavHostController,
) : (String, String, String) -> Unit {
    override fun invoke(vizDetailBaseRoute: String, cid: String, eid: String) {
        // The route format belongs to getRoute; the three arguments are forwarded in the order
        // they are received.
        navController.safeNavigate(QueryResultDetailDestination.getRoute(vizDetailBaseRoute, cid, eid))
    }
}
