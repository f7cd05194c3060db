/*
 * Registers the dashboard filter destination in a navigation graph. It can be reached by its route
 * with three string path arguments, or by a deep link built from the same placeholders. Either way
 * it renders DashboardFilterRoute for the matched back stack entry.
 */
package com.newrelic.feature.dashboard.filter.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.dashboard.filter.ui.DashboardFilterRoute

fun NavGraphBuilder.addDashboardFilterRoute(
    scaffoldState: ScaffoldState,
    onBackPressed: () -> Unit
) {
    // The argument names must match the keys the view model reads from SavedStateHandle, where a
    // missing one fails checkNotNull.
    composable(
        route = "dashboard_filter_route/{parent_guid_arg}/{guid_arg}/{time_arg}",
        arguments = listOf(
            navArgument("parent_guid_arg") { type = NavType.StringType },
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink {
                // Literal brace placeholders make the built URI pattern capture the same three
                // arguments as the route.
                uriPattern = DeepLinks.dashboardFilterLink.invoke(
                    "{parent_guid_arg}",
                    "{guid_arg}",
                    "{time_arg}"
                )
            }
        )
    ) { navBackStackEntry ->
        DashboardFilterRoute(scaffoldState, navBackStackEntry, onBackPressed)
    }
}
