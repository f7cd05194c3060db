/*
 * Adds the dashboard filter route, the dashboard route and the visualization detail graph to a
 * NavGraphBuilder whenever an instance is invoked. Invoking it forwards the same scaffold state
 * and back callback to every graph. Nested query results and log screens are opened through
 * callbacks bound to the one NavHostController.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.dashboard.dashboard.navigation.addDashboardRoute
import com.newrelic.feature.dashboard.detail.navigation.visualizationDetailGraph
import com.newrelic.feature.dashboard.filter.navigation.DashboardFilterGraphBuilder

/**
 * Implementing the (NavGraphBuilder) -> Unit function type lets an instance be passed wherever a
 * graph-building lambda is expected, as DashboardNavHostGraph does with dashboardNavGraph.
 */
class DashboardNavGraph(
    private val scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val onBack: () -> Unit,
    private val onRouteSelected: (String) -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        DashboardFilterGraphBuilder.addDashboardFilterRoute(builder, scaffoldState, onBack)
        builder.addDashboardRoute(onBack)
        // The detail graph gets the nested query results and logs navigators, plus a
        // QueryResultsGraph that registers the results destinations these navigators lead to.
        builder.visualizationDetailGraph(
            scaffoldState,
            onBack,
            onRouteSelected,
            NavigateToNestedQueryResults(navController),
            NavigateToNestedLogs(navController),
            QueryResultsGraph(onBack, navController)
        )
    }
}
