/*
 * Registers a nested navigation graph holding one search screen, reachable by its route with two
 * optional query arguments or by a deep link. The composable reads those arguments from the back
 * stack entry, replacing absent values with "" and 0, and hands them, with the caller's
 * controller, scaffold state, window size class and callbacks, to NrpDashboardListSearchRoute.
 */
package com.pribeto.feature.dashboard.search.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import androidx.navigation.getInt
import androidx.navigation.getString
import com.pribeto.feature.dashboard.search.ui.NrpDashboardListSearchRoute

/**
 * Callbacks are passed through unchanged, except that onSearchItemClicked is wrapped to receive
 * the entity's guid and name.
 */
fun NavGraphBuilder.nrpDashboardListSearchGraph(
    navController: NavController,
    onNavigateUp: () -> Unit,
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    onSearchItemClicked: (guid: String, name: String) -> Unit,
    onFilterNavigate: (String, String, String, String, Any?) -> Unit,
) {
    navigation(
        route = "nrp_dashboard_list_search_route",
        startDestination = "nrp_dashboard_list_search_destination"
    ) {
        composable(
            route = "nrp_dashboard_list_search_destination" + "?appliedFilters={appliedFilters}&filterCount={filterCount}",
            arguments = listOf(
                navArgument("appliedFilters") {
                    type = NavType.StringType
                    defaultValue = ""
                    // Because the argument is nullable, a null appliedFilters can arrive, and the
                    // read below turns it into "".
                    nullable = true
                },
                navArgument("filterCount") {
                    type = NavType.IntType
                    // IntType arguments cannot be nullable, so a missing filterCount resolves to
                    // this default of 0.
                    defaultValue = 0
                }
            ),
            deepLinks = listOf(navDeepLink { uriPattern = "nr-link://" + "nrp_dashboard_list_search_link" }),
        ) { backStackEntry ->

            val getAppliedFilters = backStackEntry.arguments?.getString("appliedFilters") ?: ""
            // The 0 fallback applies only when the whole arguments bundle is null.
            val getFilterCount = backStackEntry.arguments?.getInt("filterCount") ?: 0

            // The second parameter of content is ignored, and a null entity name is passed on as
            // "".
            NrpDashboardListSearchRoute(
                controller = navController,
                onBack = onNavigateUp,
                scaffoldState = scaffoldState,
                windowSizeClass = windowSizeClass,
                content = { entity, _ -> onSearchItemClicked(entity.guid, entity.name ?: "") },
                analytics = onFilterNavigate,
                query = getAppliedFilters,
                count = getFilterCount,
            )
        }
    }
}
