package com.pribeto.feature.dashboard.list.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.pribeto.feature.dashboard.list.ui.NrpDashboardListRoute

fun NavGraphBuilder.nrpDashboardListNavigation(
    navController: NavController,
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    // The shell passes these once the dashboard detail and account routes are in the tree.
    openDetailDashboard: (String) -> Unit = {},
    onSwitchAccount: () -> Unit = {},
    onSearchClick: (String) -> Unit = {},
    onFilterClick: (String, Int, Boolean) -> Unit = { _, _, _ -> },
    onSwitchChanged: () -> Unit = {},
    nestedGraphs: NavGraphBuilder.() -> Unit = {},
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
            // A tapped dashboard, or the long-press menu's open, opens its detail.
            NrpDashboardListRoute(
                navController = navController,
                scaffoldState = scaffoldState,
                windowSizeClass = windowSizeClass,
                onSearchClick = onSearchClick,
                onFilterClick = onFilterClick,
                onDashboardClick = { entity, _, _ -> openDetailDashboard(entity.guid) },
                onEntitiesReady = { openDetailDashboard(it.first().guid) },
                onNoEntities = {},
                onNavigationHandled = {},
                onProfileClick = onSwitchAccount,
                onSwitchChanged = onSwitchChanged,
            )
        }
        // Further destinations supplied by the caller are added to the same nested graph.
        nestedGraphs()
    }
}
