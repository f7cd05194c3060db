package com.newrelic.feature.mobile.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.routes.EntityDetailRoute
import app.routes.PillRoute

/**
 * Registers the mobile detail destinations on a caller's NavGraphBuilder. Argument names in each
 * route must match the keys the view models read from SavedStateHandle, or those reads fail.
 */
object MobileNavGraphs {

    @Suppress("kotlin:S107")
    fun mobileEntityDetailScreenGraph(
        navGraphBuilder: NavGraphBuilder,
        route: EntityDetailRoute,
        scaffoldState: ScaffoldState,
        navController: NavController,
        navigationBaseRoute: String,
        onBackClick: () -> Unit,
        onSelectSortBy: (Any?, Any?, Any?, Any?, Any?) -> Unit,
        onDetailChartEntityAlert: (Any?) -> Unit,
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
            content = MobileDetailContent(
                route,
                scaffoldState,
                onBackClick,
                onDetailChartEntityAlert,
                onSelectSortBy,
                navController,
                navigationBaseRoute,
                includeAddWidget
            )
        )
    }

    @Suppress("kotlin:S107")
    fun mobilePillDetailScreenGraph(
        navGraphBuilder: NavGraphBuilder,
        route: PillRoute,
        scaffoldState: ScaffoldState,
        navController: NavController,
        navigationBaseRoute: String,
        onBackClick: () -> Unit,
        onSelectSortBy: (String) -> Unit,
    ) {
        // Guid and key are path segments, sortBy and time are query parameters. The key segment is
        // what the crashes pill view model later splits on "=".
        navGraphBuilder.composable(
            route = "$navigationBaseRoute/${route.route}/{${route.guidArg}}/{${route.keyArg}}" +
                    "?sortBy={${route.sortByArg}}&time={${route.timeArg}}",
            arguments = listOf(
                navArgument(route.guidArg) { type = NavType.StringType },
                navArgument(route.keyArg) { type = NavType.StringType },
                navArgument(route.sortByArg) { type = NavType.StringType },
                navArgument(route.timeArg) { type = NavType.StringType }
            ),
            deepLinks = listOf(navDeepLink { uriPattern = MobilePillDetailDeepLink }),
            content = MobilePillDetailContent(
                route,
                scaffoldState,
                onBackClick,
                onSelectSortBy,
                navController,
                navigationBaseRoute
            )
        )
    }

    @Suppress("kotlin:S107")
    fun mobileEntityDetailGraph(
        navGraphBuilder: NavGraphBuilder,
        scaffoldState: ScaffoldState,
        navigationBaseRoute: String,
        onBackClick: () -> Unit,
        onDetailChartEntityAlert: (Any?) -> Unit,
        onStartAddAlertWorkflow: (Any?, Any?, Any?) -> Unit,
        onEntityAction: (Any?, Any?, Any?) -> Unit,
        onAddWidgetClick: (Any?, Any?) -> Unit,
        content: (NavGraphBuilder) -> Unit
    ) {
        // These literal names must stay in step with MobileEntityCrashesViewModel, which reads
        // "guid_arg" by name.
        navGraphBuilder.composable(
            route = "$navigationBaseRoute/mobile_entity_detail_route/{guid_arg}?time={time_arg}",
            arguments = listOf(
                navArgument("guid_arg") { type = NavType.StringType },
                navArgument("time_arg") { type = NavType.StringType }
            ),
            deepLinks = listOf(navDeepLink { uriPattern = MobileEntityDetailDeepLink }),
            content = MobileEntityDetailContent(
                scaffoldState,
                onBackClick,
                onDetailChartEntityAlert,
                onStartAddAlertWorkflow,
                onEntityAction,
                onAddWidgetClick
            )
        )

        // Runs after this destination is added, so destinations from the caller land in the same
        // builder.
        content(navGraphBuilder)
    }
}
