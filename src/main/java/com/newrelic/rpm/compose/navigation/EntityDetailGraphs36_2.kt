/*
 * Registers the query results graph with the shared callback as its back action. It also supplies
 * a navigation action to the result detail screen and a nested builder that adds the result detail
 * graph.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.results.queryResultsGraph

internal class EntityDetailGraphs36_2(private val function: () -> Unit, private val navController: NavHostController) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.queryResultsGraph(
            onBackClick = function,
            navigationToVizDetail = EntityDetailGraphs36_2_1(navController),
            nestedGraphs = EntityDetailGraphs36_2_2(function),
        )
    }
}
