/*
 * Adds the query results graph for the "dashboards" source key. Opening a result's detail goes
 * through NavigateToQueryResultDetail on the shared controller. The detail destinations come from
 * a nested QueryResultDetailGraph that shares the same back callback.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.results.queryResultsGraph

class QueryResultsGraph(
    private val onBack: () -> Unit,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.queryResultsGraph(
            sourceKey = "dashboards",
            onBack = onBack,
            onNavigateToDetail = NavigateToQueryResultDetail(navController),
            queryResultDetailGraph = QueryResultDetailGraph(onBack)
        )
    }
}
