package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination

/**
 * Invoked with an account id, a query and one result to open the detail screen for that result.
 */
class NavigateToQueryResultDetail(private val navController: NavHostController) : (String, String, String) -> Unit {
    override fun invoke(accountId: String, query: String, queryResult: String) {
        // QueryResultDetailDestination builds the route from all three values.
        val route = QueryResultDetailDestination.getRoute(accountId, query, queryResult)
        navController.safeNavigate(route)
    }
}
