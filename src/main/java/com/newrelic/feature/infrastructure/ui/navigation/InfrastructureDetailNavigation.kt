/*
 * Adds the infrastructure detail screen to a navigation graph, where it can be reached by route or
 * by deep link, and then lets the caller add more destinations through jobsGraph. Every callback
 * and composable slot passes unchanged into InfrastructureDetailRoute, along with the back stack
 * entry that holds the route's arguments.
 */
package com.newrelic.feature.infrastructure.ui.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.infrastructure.ui.InfrastructureDetailRoute

fun NavGraphBuilder.infrastructureDetailDetailGraph(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    topBarContent: @Composable () -> Unit,
    onTabSelected: (String) -> Unit,
    fabContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
    tabContent: @Composable (Int, Int) -> Unit,
    onNavigate: (String) -> Unit,
    onEntityClick: (String, String) -> Unit,
    openTimePicker: (String) -> Unit,
    jobsGraph: NavGraphBuilder.() -> Unit,
) {
    // The config value is a path segment, while time and tab arrive as query parameters stored
    // under time_arg and tab_arg. The deep link pattern uses the same three placeholders, so a
    // matched link fills the same arguments.
    composable(
        route = "infra_detail_route/{config_arg}?time={time_arg}&tab={tab_arg}",
        arguments = listOf(
            navArgument("config_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
            navArgument("tab_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.infraDetailLink.invoke("{config_arg}", "{time_arg}", "{tab_arg}") })
    ) { backStackEntry ->

        InfrastructureDetailRoute(
            scaffoldState = scaffoldState,
            navBackStackEntry = backStackEntry,
            onBack = onBack,
            topBarContent = topBarContent,
            bodyContent = bodyContent,
            fabContent = fabContent,
            tabContent = tabContent,
            onTabSelected = onTabSelected,
            onNavigate = onNavigate,
            onEntityClick = onEntityClick,
            openTimePicker = openTimePicker,
        )
    }
    // This runs after composable, so jobsGraph's destinations go into this same graph after the
    // detail screen.
    jobsGraph()
}
