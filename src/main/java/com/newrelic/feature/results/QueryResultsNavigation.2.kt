package com.newrelic.feature.results

import androidx.navigation.NavHostController

import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination

class QueryResultsNavigation(private val navController: NavHostController) : (String, String) -> Unit {
    /**
     * accountId cannot be null here, whereas QueryResultsRouteNavigation maps null to "".
     */
    override fun invoke(query: String, accountId: String) =
        navController.safeNavigate(QueryResultsDestination.getRoute(query, accountId))
}
