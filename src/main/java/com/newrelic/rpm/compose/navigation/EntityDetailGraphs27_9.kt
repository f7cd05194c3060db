/*
 * Adds the graphs nested under the dashboard detail graph to one builder, in this order: the
 * dashboard filter route, the dashboard route and the visualization detail graph. Back actions go
 * to onBackClick, while the time picker and visualization filter selection navigate through
 * navController.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.dashboard.dashboard.navigation.dashboardRoute
import com.newrelic.feature.dashboard.detail.navigation.visualizationDetailGraph
import com.newrelic.feature.dashboard.filter.navigation.DashboardFilterGraphBuilder

/**
 * windowSizeClass is a plain constructor parameter, not a property, so it is not kept after
 * construction.
 */
internal class EntityDetailGraphs27_9(
    val scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    val navController: NavHostController,
    val onBackClick: () -> Unit,
    val onDetailAction: (String) -> Unit
) : (NavGraphBuilder) -> Unit {
    /**
     * The filter route gets onBackClick as its onDetailAction, so a detail action there runs the
     * back action.
     */
    override fun invoke(it: NavGraphBuilder) {
        // Dashboard Filter Graph
        DashboardFilterGraphBuilder.addDashboardFilterRoute(
            navGraphBuilder = it,
            scaffoldState = scaffoldState,
            onDetailAction = onBackClick
        )

        // In the visualization graph that follows, a selected filter becomes a path segment: a
        // value abc gives VisualizationFilterSelectionKey followed by /abc. Applying a filter pops
        // one entry off the back stack.
        dashboardRoute(
            it,
            onBackClick = onBackClick
        )
        // Visualization Graph
        visualizationDetailGraph(
            navGraphBuilder = it,
            scaffoldState = scaffoldState,
            onBackClick = onBackClick,
            onDetailAction = onDetailAction,
            onLaunchTimePicker = {
                navController.safeNavigate(TimeFilterKey)
            },
            onLaunchVisualizationFilterSelection = { selectedFilter ->
                navController.safeNavigate("${VisualizationFilterSelectionKey}/$selectedFilter")
            },
            onFilterApplyClicked = {
                navController.popBackStack()
            }

        )
    }
}
