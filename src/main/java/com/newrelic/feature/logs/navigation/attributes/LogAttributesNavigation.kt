/*
 * Registers a nested navigation graph, routed as log_attributes_route, whose start destination
 * shows the log attributes screen. The caller's applyFilters callback may add destinations to this
 * nested graph before it is attached to the outer builder.
 */
package com.newrelic.feature.logs.navigation.attributes

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.newrelic.feature.logs.ui.attributes.LogAttributesRoute

fun logAttributesGraph(
    graphBuilder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    onBack: () -> Unit,
    applyFilters: (NavGraphBuilder) -> Unit
) {
    val nestedLogsAttributesGraph = NavGraphBuilder(
        provider = graphBuilder.provider,
        startDestination = "log_attributes_destination",
        route = "log_attributes_route"
    )
    nestedLogsAttributesGraph.composable(
        route = "log_attributes_destination"
    ) {
        LogAttributesRoute(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onBack = onBack
        )
    }
    // This must run before destination() because that call builds the nested graph; anything added
    // to the builder afterwards would not appear in it.
    applyFilters(nestedLogsAttributesGraph)
    graphBuilder.destination(nestedLogsAttributesGraph)
}
