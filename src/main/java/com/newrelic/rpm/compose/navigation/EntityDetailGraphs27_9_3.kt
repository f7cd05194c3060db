/*
 * Registers the query results graph under "dashboards" in a NavGraphBuilder. It wires in the
 * onBack callback, a handler that opens a result's detail screen, and a builder that adds the
 * detail graph.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.results.queryResultsGraph

internal class EntityDetailGraphs27_9_3(
    private val onBack: () -> Unit,
    private val navController: NavHostController
) : Function1<NavGraphBuilder, Unit> {

    override fun invoke(builder: NavGraphBuilder) {
        // The same onBack instance is passed both to the results graph and to the nested
        // detail-graph builder.
        builder.queryResultsGraph(
            "dashboards",
            onBack,
            EntityDetailGraphs27_9_3_1(navController),
            EntityDetailGraphs27_9_3_2(onBack)
        )
    }
}
