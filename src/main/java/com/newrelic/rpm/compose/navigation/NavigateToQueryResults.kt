package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination

/**
 * Invoked with an account id and a query string to open the query results screen.
 */
class NavigateToQueryResults(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(accountId: String, query: String) {
        // QueryResultsDestination builds the route, so the format is defined there. The results
        // graph of the dashboards host is registered under the "dashboards" source key.
        val route = QueryResultsDestination.getRoute("dashboards", query, accountId)
        navController.safeNavigate(route)
    }
}
