/*
 * Adds the web-rendered dashboard detail destination to a navigation graph. The route is built
 * from the two constants below. entityGuid is a required string, while entityName and fromScreen
 * are optional and default to null. A deep link fills the same entityGuid and entityName
 * arguments. The screen gets a Hilt view model scoped to its back stack entry. entityName becomes
 * the title, and loaded page data is passed up to onDashboardLoaded as a string.
 */
package com.pribeto.feature.dashboard.details.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.getString
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.pribeto.feature.dashboard.details.ui.SummaryWebViewScreen
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

/** The new dashboard's route: "dashboardDetail?entityGuid=<guid>" (as NavigationExtensions builds it). */
const val DASHBOARD_DETAIL_ROUTE_ARG = "dashboardDetail"
/**
 * This name serves as both the query key and the placeholder in the route and the deep link, so
 * changing it changes all three together.
 */
const val DASHBOARD_GUID_ARG = "entityGuid"

/** Registers the new (web-rendered) dashboard detail. */
object DashboardDetailGraph {
    /**
     * This must be called while the NavGraphBuilder is being built; it only registers the
     * destination and does not navigate.
     */
    fun addDashboardDetailGraph(
        graph: NavGraphBuilder,
        navController: NavHostController,
        onBack: () -> Unit,
        onItemAction: (Long, String, String, String?, String?, String?) -> Unit,
        onRouteSelected: (String) -> Unit,
        onDashboardLoaded: (String) -> Unit,
        onRefreshRequested: () -> Unit,
        onNavigateToQueryResults: (String, String) -> Unit,
        onNavigateToLogs: (String, String, String, String) -> Unit,
    ) {
        // The template expands to
        // "dashboardDetail?entityGuid={entityGuid}&entityName={entityName}&fromScreen={fromScreen}".
        // Navigating to "dashboardDetail?entityGuid=abc" sets entityGuid to "abc" and leaves the
        // other two null. A deep link takes the guid from its path and entityName from its query,
        // so fromScreen stays null. A missing entityName gives an empty title.
        graph.composable(
            route = "$DASHBOARD_DETAIL_ROUTE_ARG?$DASHBOARD_GUID_ARG={$DASHBOARD_GUID_ARG}&entityName={entityName}&fromScreen={fromScreen}",
            arguments = listOf(
                navArgument(DASHBOARD_GUID_ARG) { type = NavType.StringType },
                navArgument("entityName") { type = NavType.StringType; nullable = true; defaultValue = null },
                navArgument("fromScreen") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
            deepLinks = listOf(
                navDeepLink { uriPattern = "nr-link://nrp_dashboard_detail/{$DASHBOARD_GUID_ARG}?entityName={entityName}" },
            ),
        ) { entry ->
            val model: DashboardDetailsWebViewModel = hiltViewModel()
            // The variables button hands the loaded dashboard's JSON on to the variables route.
            SummaryWebViewScreen(
                controller = navController,
                model = model,
                onBack = onBack,
                pageContent = { _, _, _, data, _, _ -> onDashboardLoaded(data.toString()) },
                onFilterChanged = onRouteSelected,
                onPageSelected = {},
                onAction = {},
                title = entry.arguments?.getString("entityName") ?: "",
                onFilterApply = onItemAction,
            )
        }
    }
}
