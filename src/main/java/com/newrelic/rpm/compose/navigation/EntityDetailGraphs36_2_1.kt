/*
 * Navigates to the query result detail screen. A null rowCount or queryId becomes an empty string
 * through orEmpty before the route is built, so getRoute always receives non-null values.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination

internal class EntityDetailGraphs36_2_1(private val navController: NavHostController) : (String, String?, String?) -> Unit {
    override fun invoke(
        accountId: String,
        rowCount: String?,
        queryId: String?,
    ) {
        navController.safeNavigate(
            QueryResultDetailDestination.getRoute(accountId, rowCount.orEmpty(), queryId.orEmpty()),
        )
    }
}
