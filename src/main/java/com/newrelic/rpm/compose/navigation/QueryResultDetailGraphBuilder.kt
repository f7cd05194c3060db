/*
 * Graph block that registers the query result detail graph under routeName, with onBuild as its
 * back action. QueryResultsGraphBuilder passes it in as the detail definition.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.results.detail.queryResultDetailGraph

/**
 * Adds the query result detail graph.
 */
class QueryResultDetailGraphBuilder(
    private val routeName: String,
    private val onBuild: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        queryResultDetailGraph(
            navGraphBuilder = builder,
            baseRoute = routeName,
            onBack = onBuild,
        )
    }
}
