/*
 * Registers a nested graph, routed as log_filters_route, whose start destination shows the log
 * filters screen. applyFilters may add destinations to it before it is built and attached.
 */
package com.newrelic.feature.logs.navigation.filters

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.newrelic.feature.logs.ui.filters.LogFiltersRoute

fun logFiltersGraph(
    graphBuilder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    applyFilters: (NavGraphBuilder) -> Unit
) {
    val nestedLogsFiltersGraph = NavGraphBuilder(
        provider = graphBuilder.provider,
        startDestination = "log_filters_destination",
        route = "log_filters_route"
    )
    nestedLogsFiltersGraph.composable(
        route = "log_filters_destination"
    ) {
        LogFiltersRoute(
            scaffoldState = scaffoldState,
            onBack = onBack
        )
    }
    // destination() builds the nested graph, so applyFilters must run first for its additions to
    // be kept.
    applyFilters(nestedLogsFiltersGraph)
    graphBuilder.destination(nestedLogsFiltersGraph)
}
