/*
 * Registers a nested graph, routed as log_partitions_route, that starts on the log partitions
 * screen. applyFilters can extend it before it is built into the outer graph.
 */
package com.newrelic.feature.logs.navigation.partitions

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.newrelic.feature.logs.ui.partitions.LogPartitionsRoute

fun logPartitionsGraph(
    graphBuilder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    applyFilters: (NavGraphBuilder) -> Unit
) {
    // Reusing the outer provider lets this nested graph resolve the same navigators, including the
    // composable navigator used below.
    val nestedLogsAccountsGraph = NavGraphBuilder(
        provider = graphBuilder.provider,
        startDestination = "log_partitions_destination",
        route = "log_partitions_route"
    )
    nestedLogsAccountsGraph.composable(
        route = "log_partitions_destination"
    ) {
        LogPartitionsRoute(
            scaffoldState = scaffoldState,
            onBack = onBack
        )
    }
    applyFilters(nestedLogsAccountsGraph)
    graphBuilder.destination(nestedLogsAccountsGraph)
}
