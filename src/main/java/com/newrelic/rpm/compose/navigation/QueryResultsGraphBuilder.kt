/*
 * Registers the query results graph under routeName and supplies its detail graph through
 * QueryResultDetailGraphBuilder, so both graphs share routeName and use onBuild as the back
 * action. Detail navigation from the results screen goes through QueryResultDetailRouteNavigation
 * on the same navController.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.results.queryResultsGraph

/**
 * Adds the query results graph together with its detail graph.
 */
class QueryResultsGraphBuilder(
    private val routeName: String,
    private val onBuild: () -> Unit,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // The detail builder is passed in as a value, not invoked here, so its graph is added only
        // when queryResultsGraph runs it.
        queryResultsGraph(
            navGraphBuilder = builder,
            baseRoute = routeName,
            onBack = onBuild,
            onDetailNavigate = QueryResultDetailRouteNavigation(
                navController = navController,
            ),
            queryResultDetailDefinition = QueryResultDetailGraphBuilder(
                routeName = routeName,
                onBuild = onBuild,
            ),
        )
    }
}
