package com.pribeto.feature.dashboard.search.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.pribeto.feature.dashboard.search.ui.NrpDashboardListSearchRoute

fun NavGraphBuilder.nrpDashboardListSearchGraph(
    navController: NavController,
    onNavigateUp: () -> Unit,
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    actions: @Composable () -> Unit,
    onSearchItemClicked: (
        navController: NavController,
        searchDashboardId: String,
        scaffoldState: ScaffoldState,
        windowSizeClass: WindowSizeClass,
        defaultDashboardLayoutItem: DashboardLayoutItemData?,
        isFinalProb: Boolean
    ) -> Unit,
) {
    navigation(
        route = "nrp_dashboard_list_search_route",
        startDestination = "nrp_dashboard_list_search_destination"
    ) {
        // Both arguments are query parameters, so navigating to the bare destination or through
        // the deep link, whose pattern carries no query, opens the screen with the default values.
        composable(
            route = "nrp_dashboard_list_search_destination" + "?appliedFilters={appliedFilters}&filterCount={filterCount}",
            arguments = listOf(
                navArgument("appliedFilters") {
                    type = NavType.StringType
                    defaultValue = ""
                    // Nullable lets callers pass an explicit null; the read below turns that into
                    // "" as well.
                    nullable = true
                },
                navArgument("filterCount") {
                    type = NavType.IntType
                    // IntType cannot be nullable, so a missing count falls back to 0.
                    defaultValue = 0
                }
            ),
            deepLinks = listOf(navDeepLink { uriPattern = "nr-link://" + "nrp_dashboard_list_search_link" }),
        ) { backStackEntry ->

            val getAppliedFilters = backStackEntry.arguments?.getString("appliedFilters") ?: ""
            // The elvis covers a null arguments bundle; getInt already returns 0 for a missing
            // key.
            val getFilterCount = backStackEntry.arguments?.getInt("filterCount") ?: 0

            NrpDashboardListSearchRoute(
                navController = navController,
                onNavigateUp = onNavigateUp,
                scaffoldState = scaffoldState,
                windowSizeClass = windowSizeClass,
                actions = actions,
                onSearchItemClicked = onSearchItemClicked,
                getFilters = getAppliedFilters,
                filterCount = getFilterCount,
            )
        }
    }
}
