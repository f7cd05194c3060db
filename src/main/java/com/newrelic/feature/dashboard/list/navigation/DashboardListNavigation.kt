/*
 * Registers a nested navigation graph whose start screen is the dashboard list, which the
 * dashboard tab deep link also opens. The screen composable captures the scaffold state, window
 * size class and callbacks given here. Callers pass more destinations through block.
 */
package com.newrelic.feature.dashboard.list.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.dashboard.list.ui.DashboardListRoute

/**
 * Start destination inside the nested graph; the graph itself is addressed by the route constant
 * below.
 */
private const val destination = "dashboard_list_destination"
private const val route = "dashboard_list_route"

fun NavGraphBuilder.dashboardListGraph(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    content: (String, String) -> Unit,
    block: NavGraphBuilder.() -> Unit,
    onAction: () -> Unit
) {

    // The fully qualified name makes this resolve to the file-level route constant.
    navigation(startDestination = destination, route = com.newrelic.feature.dashboard.list.navigation.route) {
        composable(route = destination,
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = DeepLinks.dashboardTab
                }
            ), content = {
                DashboardListRoute(
                    scaffoldState = scaffoldState,
                    windowSizeClass = windowSizeClass,
                    content,
                    null,
                    onAction = onAction,
                    null,
                )
            }
        )

        // The caller's destinations are added to this same nested graph, after the list screen, so
        // they share its route.
        block()
    }
}
