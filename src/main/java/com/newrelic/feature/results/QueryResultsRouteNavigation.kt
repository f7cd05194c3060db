/*
 * Navigates to the route that QueryResultsDestination.getRoute builds. A null accountId is turned
 * into "" first, so getRoute always gets a non-null String.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination

class QueryResultsRouteNavigation(private val navController: NavHostController) : (String, String?) -> Unit {
    override fun invoke(query: String, accountId: String?) =
        navController.safeNavigate(QueryResultsDestination.getRoute(query, accountId ?: ""))
}
