/*
 * Registers two navigation destinations: the dashboard detail screen and its variables screen.
 * Each route carries the dashboard GUID as a path argument and matches a deep link whose pattern
 * DeepLinks builds from the same placeholder names. Extra destinations supplied by the caller are
 * added to the same builder right after the detail destination.
 */
package com.newrelic.feature.dashboard.dashboard.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.dashboard.dashboard.ui.DashboardDetailRoute
import com.newrelic.feature.dashboard.dashboard.ui.variables.DashboardDetailVariablesScreen

/**
 * An empty routePrefix gives "dashboard_detail_route/{guid_arg}?time={time_arg}", while "home"
 * gives "home/dashboard_detail_route/…". Inside also, this is still the NavGraphBuilder, so
 * additionalGraphs registers on the same graph.
 */
fun NavGraphBuilder.dashboardDetailGraph(
    onBack: () -> Unit,
    onFilterClick: (String, String, String) -> Unit,
    onTimePickerClick: (String) -> Unit,
    onVisualizationClick: (String, String, String) -> Unit,
    onVariablesClick: (String) -> Unit,
    additionalGraphs: NavGraphBuilder.() -> Unit,
    routePrefix: String = ""
) =
    composable(
        route = "${if (routePrefix.isEmpty()) "" else "$routePrefix/"}dashboard_detail_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.dashboardDetailLink("{guid_arg}", "{time_arg}") }
        )
    ) {
        // hiltViewModel() is resolved in this destination's back-stack entry, so each opened
        // dashboard gets its own view model.
        DashboardDetailRoute(
            onBack = onBack,
            onFilterClick = onFilterClick,
            onTimePickerClick = onTimePickerClick,
            onVisualizationClick = onVisualizationClick,
            onVariablesClick = onVariablesClick,
            viewModel = hiltViewModel()
        )
    }.also { additionalGraphs(this) }

/**
 * rawDashboardJson is nullable and defaults to null, so a route or deep link that carries only the
 * GUID still matches.
 */
fun NavGraphBuilder.dashboardDetailVariableGraph(onBack: () -> Unit) =
    composable(
        route = "dashboard_detail_variable_route/{guid_arg}?rawDashboardJson={rawDashboardJson}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            // The new dashboard hands its details JSON over (ParseDashboardGuid); the classic one does not.
            navArgument("rawDashboardJson") { type = NavType.StringType; nullable = true; defaultValue = null }
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.dashboardDetailVariableLink("{guid_arg}") }
        )
    ) {
        // Only onBack is passed here; guid_arg and rawDashboardJson remain in the back-stack
        // entry's arguments.
        DashboardDetailVariablesScreen.Route(onBack)
    }
