package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.explorer.entitydetail.invocations.invocationDetailGraph

/**
 * Registers the invocation detail graph. Its log actions navigate through navController to the
 * routes built by the EntityDetailGraphs31_* launchers.
 */
internal class InvocationDetailGraphBuilder(
    val scaffoldState: ScaffoldState,
    val windowSizeClass: WindowSizeClass,
    val navController: NavHostController,
    val onBackClick: () -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(it: NavGraphBuilder) {
        // Each launcher is a new instance wrapping the same navController. The logs and time picker
        // destinations they open are registered in this graph by LogsGraphBuilder.
        invocationDetailGraph(
            navGraphBuilder = it,
            scaffoldState = scaffoldState,
            onBackClick = onBackClick,
            onLogClick = InvocationDetailNavigateToLogDetail(navController),
            onTimePickerClicked = InvocationDetailNavigateToLogsTimePicker(navController),
            onAttributesClicked = InvocationDetailNavigateToLogAttributes(navController),
            onFiltersClicked = InvocationDetailNavigateToLogFilters(navController),
            onPartitionsClicked = InvocationDetailNavigateToLogPartitions(navController),
            // The log destinations of EntityDetailGraphs31_6 (attributes, filters, partitions, detail,
            // logs time pickers) stay out: LogsGraphBuilder registers them, so no further destinations are added here.
            addGraphs = {}
        )
    }
}
