/*
 * Builds the dashboard host's navigation graph by handing each feature graph callback objects that
 * are all built on the same NavHostController. Every navigation they trigger therefore acts on one
 * back stack. The same onBack and onRouteSelected lambdas reach each graph. A DashboardNavGraph
 * built from the same constructor inputs is passed to the dashboard graph, so its nested routes
 * share that state too.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.dashboard.dashboard.navigation.addDashboardGraph
import com.pribeto.feature.dashboard.details.filter.addDashboardDetailFilterGraph
import com.pribeto.feature.dashboard.details.navigation.DashboardDetailGraph
import com.pribeto.feature.entityfilter.navigation.EntityListFilterNavigation

/** Registers the dashboard detail, entity filter, detail filter and dashboard graphs. */
class DashboardNavHostGraph(
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val onBack: () -> Unit,
    private val onRouteSelected: (String) -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // The detail graph's callbacks each build a route. ParseDashboardGuid runs when a
        // dashboard has loaded and opens the variable route with the raw JSON.
        // NavigateToGeneratedRoute runs on refresh and uses a fresh trigger value each time. The
        // remaining callbacks open visualization, query results and logs routes.
        DashboardDetailGraph.addDashboardDetailGraph(
            graph = builder,
            navController = navController,
            onBack = onBack,
            onItemAction = NavigateToVisualizationRoute(navController),
            onRouteSelected = onRouteSelected,
            onDashboardLoaded = ParseDashboardGuid(navController),
            onRefreshRequested = NavigateToGeneratedRoute(navController),
            onNavigateToQueryResults = NavigateToQueryResults(navController),
            onNavigateToLogs = NavigateToLogs(navController)
        )
        // EmptyGraph is passed as onApply, so that callback adds no destinations when the entity
        // list filter applies.
        EntityListFilterNavigation.addEntityListFilterGraph(
            graph = builder,
            navController = navController,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onApply = EmptyGraph
        )
        // Unlike the other graphs here, this one gets no back or route callbacks, only the
        // controller, scaffold state and window size class.
        addDashboardDetailFilterGraph(
            graph = builder,
            navController = navController,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass
        )
        // Navigator objects are used here for opening the filter, a visualization detail and the
        // variable configuration route. The nested DashboardNavGraph receives the same constructor
        // inputs as this class.
        addDashboardGraph(
            graph = builder,
            onBack = onBack,
            onNavigateToFilter = NavigateToDashboardFilter(navController),
            onRouteSelected = onRouteSelected,
            viewDetail = NavigateToVisualizationDetail(navController),
            popupConfigure = NavigateToVariableRoute(navController),
            dashboardNavGraph = DashboardNavGraph(
                scaffoldState = scaffoldState,
                windowSizeClass = windowSizeClass,
                navController = navController,
                onBack = onBack,
                onRouteSelected = onRouteSelected
            ),
            initialRoute = ""
        )
    }
}
