/*
 * Registers two destination sets on a NavGraphBuilder: first the workload all-entities route for
 * entityGuid, then the dashboard detail graph, whose nested graphs are added by
 * EntityDetailGraphs27_9. The class is a function object, so an instance can go wherever a
 * (NavGraphBuilder) -> Unit graph lambda is expected. Screen callbacks become navController calls
 * to the dashboard search, filters and entity-filter routes, or are forwarded to onSelect and
 * onBackClick.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.dashboard.dashboard.navigation.dashboardDetailGraph
import com.newrelic.feature.workload.WorkloadRoutes

/**
 * Each constructor value is a val kept for the life of the instance. The lambdas built in invoke
 * read these values when a screen fires its callback, not when the graph is built.
 */
internal class EntityDetailGraphs27(
    val scaffoldState: ScaffoldState,
    val entityGuid: String,
    val onSelect: (String) -> Unit,
    val windowSizeClass: WindowSizeClass,
    val onBackClick: () -> Unit,
    val navController: NavHostController,
    val showNavigation: Boolean
) : (NavGraphBuilder) -> Unit {
    override fun invoke(it: NavGraphBuilder) {
        // Both filter callbacks open the same dashboard filters route. The entity filter goes
        // through safeNavigate, while search and filters call navigate directly. onSelect is
        // passed on unchanged, so picking a workload entity hands its string to the caller.
        WorkloadRoutes.addWorkloadAllEntitiesRoute(
            navGraphBuilder = it,
            entityGuid = entityGuid,
            onSearchClick = {
                navController.navigate(DashboardSearchRoute.route)
            },
            goToWorkloadEntities = onSelect,
            onFilterApplied = { navController.navigate(DashboardFiltersRoute.route) },
            onFilterClick = { navController.navigate(DashboardFiltersRoute.route) },
            launchEntityFilter = { navController.safeNavigate(DashboardEntityFiltersKey) },
            onClose = {}
        )
        // Dashboards
        dashboardDetailGraph(
            navGraphBuilder = it,
            onBackClick = onBackClick,
            onDetailAction = onSelect,
            onSearchAction = {
                navController.navigate(DashboardSearchRoute.route)
            },
            watchData = "",
            onFiltersAction = {
                navController.navigate(DashboardFiltersRoute.route)
            },
            onNavigateUp = {
                navController.navigateUp()
            },
            addGraphs = EntityDetailGraphs27_9(scaffoldState, windowSizeClass, navController, onBackClick, onSelect)
        )

    }
}
