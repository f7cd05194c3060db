/*
 * Callback that navigates to the query results route that QueryResultsDestination.getRoute builds
 * from the stored baseRoute and the given id.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination

/**
 * Navigate to the query results screen.
 */
class QueryResultsRouteNavigation(
    private val navController: NavHostController,
    private val baseRoute: String,
) : (String) -> Unit {
    override fun invoke(id: String) {
        // The third getRoute argument is always the empty string, so callers of this callback
        // cannot set it.
        navController.safeNavigate(QueryResultsDestination.getRoute(baseRoute, id, ""))
    }
}
