/*
 * Opens the query results screen for the given account. It passes an empty string as the second
 * argument to QueryResultsDestination.getRoute.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination

internal class EntityDetailGraphs36_1(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(accountId: String) {
        navController.safeNavigate(QueryResultsDestination.getRoute(accountId, ""))
    }
}
