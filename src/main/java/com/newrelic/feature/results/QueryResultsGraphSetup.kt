/*
 * Registers the query results graph with the literal "query", onBack, a QueryResultDetailRoute and
 * a QueryResultDetailGraphSetup. All of these are built here from one navController and one
 * onBack.
 */
package com.newrelic.feature.results

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.newrelic.feature.results.queryResultsGraph

class QueryResultsGraphSetup(
    private val onBack: () -> Unit,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.queryResultsGraph(
            "query",
            onBack,
            QueryResultDetailRoute(navController),
            QueryResultDetailGraphSetup(onBack)
        )
    }
}
