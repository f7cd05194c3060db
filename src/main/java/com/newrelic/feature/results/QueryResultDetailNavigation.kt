/*
 * Lets QueryResultDetailDestination.getRoute turn type, data and query into one route string, then
 * opens it with safeNavigate. It builds the same route as QueryResultDetailRoute.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination

class QueryResultDetailNavigation(private val navController: NavHostController) : (String, String, String) -> Unit {
    override fun invoke(type: String, data: String, query: String) {
        navController.safeNavigate(QueryResultDetailDestination.getRoute(type, data, query))
    }
}
