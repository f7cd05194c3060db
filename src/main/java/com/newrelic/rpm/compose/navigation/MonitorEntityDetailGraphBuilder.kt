/*
 * Registers the monitor entity detail area on a NavGraphBuilder: one screen graph per
 * EntityDetailRoutes.ROUTES entry, the results graph, and the generic viz detail route. From the
 * monitor screens, failure result clicks go to the results detail screen and other result clicks
 * go to generic viz detail. The viz detail route in turn opens query results. All of these use
 * baseRoute as their prefix.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.explorer.vizdetail.navigation.VizDetailNavGraphs
import com.newrelic.feature.synthetics.navigation.monitorEntityDetailResultGraph
import com.newrelic.feature.synthetics.navigation.monitorEntityDetailScreenGraph
import monitor.entity.detail.EntityDetailRoutes
import monitor.entity.detail.Route

/**
 * Adds the monitor entity-detail graph block (main screen tabs + results tab
 * screen + generic viz + query results) to the main NavGraph.
 */
class MonitorEntityDetailGraphBuilder(
    private val scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val baseRoute: String,
    private val onBack: () -> Unit,
    private val onLink: (String) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Every route gets fresh callback objects built from the same navController and baseRoute.
        // An entry that is not a monitor.entity.detail.Route throws ClassCastException. Failure
        // results go to MonitorResultsDetailNavigation and other results go to
        // GenericVizDetailPathNavigation.
        EntityDetailRoutes.ROUTES.forEach { route ->
            builder.monitorEntityDetailScreenGraph(
                scaffoldState = scaffoldState,
                route = route as Route,
                navigationPrefix = baseRoute,
                onBackClick = onBack,
                onAlertsIncidentClick = onLink,
                onResultClickFailureAction = MonitorResultsDetailNavigation(
                    navController = navController,
                    baseRoute = baseRoute,
                ),
                onResultClickAction = GenericVizDetailPathNavigation(
                    navController = navController,
                ),
            )
        }

        // The results graph shares the same prefix and closes through onBack, which is passed here
        // as finishActivity.
        builder.monitorEntityDetailResultGraph(
            navigationPrefix = baseRoute,
            finishActivity = onBack,
        )

        // QueryResultsRouteNavigation sends a detail-info tap to the query results route built
        // from baseRoute, with an empty third argument. onLink is passed as the content callback.
        VizDetailNavGraphs.addGenericVizDetailRoute(
            navGraphBuilder = builder,
            scaffoldState = scaffoldState,
            onBack = onBack,
            content = onLink,
            onNavigateDetailInfo = QueryResultsRouteNavigation(
                navController = navController,
                baseRoute = baseRoute,
            ),
            navigateToQueryResultDetail = NrNavHostEntityDetailGraphs89(
                entityGuid = baseRoute,
                content = onBack,
                navController = navController,
            ),
        )
    }
}
