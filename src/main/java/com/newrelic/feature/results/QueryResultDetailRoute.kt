/*
 * Uses the same getRoute(type, data, query) call as QueryResultDetailNavigation and navigates with
 * safeNavigate. This is the action QueryResultsGraphSetup passes into the query results graph.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination

class QueryResultDetailRoute(private val navController: NavHostController) : (String, String, String) -> Unit {
    override fun invoke(type: String, data: String, query: String) =
        navController.safeNavigate(QueryResultDetailDestination.getRoute(type, data, query))
}
