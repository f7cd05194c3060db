package com.newrelic.feature.mobile.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.routes.EntityDetailRoute
// PART OUT (issue 11, mobile pill screens): import app.routes.PillRoute

/**
 * Registers the mobile detail tab and pill destinations on a caller's NavGraphBuilder. Argument names in each
 * route must match the keys the view models read from SavedStateHandle, or those reads fail.
 */
object MobileDetailScreenGraphs {

    @Suppress("kotlin:S107")
    fun mobileEntityDetailScreenGraph(
        navGraphBuilder: NavGraphBuilder,
        route: EntityDetailRoute,
        scaffoldState: ScaffoldState,
        navController: NavController,
        navigationBaseRoute: String,
        onBackClick: () -> Unit,
        onSelectSortBy: (String, String, String, String, String) -> Unit,
        onDetailChartEntityAlert: (String) -> Unit,
        includeAddWidget: Boolean
    ) {
        // Guid is a path segment and time a query parameter, both typed as strings. A path without
        // the guid segment will not match this destination.
        navGraphBuilder.composable(
            route = "$navigationBaseRoute/${route.route}/{${route.guidArg}}?time={${route.timeArg}}",
            arguments = listOf(
                navArgument(route.guidArg) { type = NavType.StringType },
                navArgument(route.timeArg) { type = NavType.StringType }
            ),
            content = { entry ->
                EntityDetailScreenContent(
                    route,
                    scaffoldState,
                    onBackClick,
                    onDetailChartEntityAlert,
                    onSelectSortBy,
                    navController,
                    navigationBaseRoute,
                    includeAddWidget
                )(this, entry)
            }
        )
    }

    // PART OUT (issue 11, mobile pill screens): @Suppress("kotlin:S107")
    // PART OUT (issue 11, mobile pill screens): fun mobilePillDetailScreenGraph(
        // PART OUT (issue 11, mobile pill screens): navGraphBuilder: NavGraphBuilder,
        // PART OUT (issue 11, mobile pill screens): route: PillRoute,
        // PART OUT (issue 11, mobile pill screens): scaffoldState: ScaffoldState,
        // PART OUT (issue 11, mobile pill screens): navController: NavController,
        // PART OUT (issue 11, mobile pill screens): navigationBaseRoute: String,
        // PART OUT (issue 11, mobile pill screens): onBackClick: () -> Unit,
        // PART OUT (issue 11, mobile pill screens): onSelectSortBy: (String) -> Unit,
    // PART OUT (issue 11, mobile pill screens): ) {
        // PART OUT (issue 11, mobile pill screens): // Guid and key are path segments, sortBy and time are query parameters. The key segment is
        // PART OUT (issue 11, mobile pill screens): // what the crashes pill view model later splits on "=".
        // PART OUT (issue 11, mobile pill screens): navGraphBuilder.composable(
            // PART OUT (issue 11, mobile pill screens): route = "$navigationBaseRoute/${route.route}/{${route.guidArg}}/{${route.keyArg}}" +
                    // PART OUT (issue 11, mobile pill screens): "?sortBy={${route.sortByArg}}&time={${route.timeArg}}",
            // PART OUT (issue 11, mobile pill screens): arguments = listOf(
                // PART OUT (issue 11, mobile pill screens): navArgument(route.guidArg) { type = NavType.StringType },
                // PART OUT (issue 11, mobile pill screens): navArgument(route.keyArg) { type = NavType.StringType },
                // PART OUT (issue 11, mobile pill screens): navArgument(route.sortByArg) { type = NavType.StringType },
                // PART OUT (issue 11, mobile pill screens): navArgument(route.timeArg) { type = NavType.StringType }
            // PART OUT (issue 11, mobile pill screens): ),
            // PART OUT (issue 11, mobile pill screens): deepLinks = listOf(navDeepLink { uriPattern = MobilePillDetailDeepLink }),
            // PART OUT (issue 11, mobile pill screens): content = MobilePillDetailContent(
                // PART OUT (issue 11, mobile pill screens): route,
                // PART OUT (issue 11, mobile pill screens): scaffoldState,
                // PART OUT (issue 11, mobile pill screens): onBackClick,
                // PART OUT (issue 11, mobile pill screens): onSelectSortBy,
                // PART OUT (issue 11, mobile pill screens): navController,
                // PART OUT (issue 11, mobile pill screens): navigationBaseRoute
            // PART OUT (issue 11, mobile pill screens): )
        // PART OUT (issue 11, mobile pill screens): )
    // PART OUT (issue 11, mobile pill screens): }
}
