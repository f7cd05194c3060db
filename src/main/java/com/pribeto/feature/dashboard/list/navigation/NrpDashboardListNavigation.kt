package com.pribeto.feature.dashboard.list.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.pribeto.feature.dashboard.list.ui.NrpDashboardListRoute

fun NavGraphBuilder.nrpDashboardListGraph(
    navController: NavController,
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    onTeamSelected: (String, String, String) -> Unit,
    onTabSelected: (String, String, String, String, String) -> Unit,
    onItemClick: (NrpDashboardScreenType) -> Unit,
    onSearchChange: (String) -> Unit,
    nestedGraphs: NavGraphBuilder.() -> Unit,
    onCreateTeam: () -> Unit,
    onRetry: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    // Navigating to nrp_dashboard_list_route opens startDestination, which must equal the
    // composable route below, or the graph has no valid start.
    navigation(
        startDestination = "nrp_dashboard_list_destination",
        route = "nrp_dashboard_list_route",
    ) {
        // The deep link pattern has no placeholders, so the screen receives no arguments from the
        // URI.
        composable(
            route = "nrp_dashboard_list_destination",
            deepLinks = listOf(
                navDeepLink { uriPattern = "nr-link://nrp_dashboard_tab" },
            ),
        ) {
            // All callbacks pass through unchanged; this graph adds no handling of its own.
            NrpDashboardListRoute(
                navController = navController,
                scaffoldState = scaffoldState,
                windowSizeClass = windowSizeClass,
                onItemClick = onItemClick,
                onTabSelected = onTabSelected,
                onTeamSelected = onTeamSelected,
                onSearchChange = onSearchChange,
                onCreateTeam = onCreateTeam,
                onRetry = onRetry,
                onOpenSettings = onOpenSettings,
            )
        }
        // Further destinations supplied by the caller are added to the same nested graph.
        nestedGraphs()
    }
}
