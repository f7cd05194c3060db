package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination

/**
 * Invoked with an account id, a query and one result to open the detail screen for that result.
 */
class NavigateToQueryResultDetail(private val navController: NavHostController) : (String, String, String) -> Unit {
    override fun invoke(accountId: String, query: String, queryResult: String) {
        // QueryResultDetailDestination builds the route from all three values, under the
        // "dashboards" source key that the detail graph of the dashboards host is registered with.
        val route = QueryResultDetailDestination.getRoute("dashboards", query, queryResult, accountId)
        navController.safeNavigate(route)
    }
}
