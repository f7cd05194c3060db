/*
 * Opens a query result detail screen, letting QueryResultDetailDestination.getRoute build the
 * route from account id, query id and time before navigating through safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination

internal class QueryResultDetailNavigation(private val navController: NavHostController) :
    Function3<String, String, String, Unit> {
    override fun invoke(accountId: String, queryId: String, time: String) {
        navController.safeNavigate(
            QueryResultDetailDestination.getRoute(
                accountId,
                queryId,
                time,
            ),
        )
    }
}
