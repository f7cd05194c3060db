/*
 * Adds the mobile entity detail and pill detail destinations to a caller's graph. Each function
 * builds a route pattern from the base route and the route object's argument names and declares
 * every argument as a string. Its content lambda builds a screen content object from the
 * callbacks, then invokes it with the lambda's receiver and the back stack entry.
 */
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
 * Registers the mobile detail tab and pill destinations on a caller's NavGraphBuilder. Argument names in each
 * route must match the keys the view models read from SavedStateHandle, or those reads fail.
 */
object MobileDetailScreenGraphs {

    /**
     * Entity detail destination. With base "mobile", route "detail", guidArg "guid" and timeArg
     * "time", the pattern is "mobile/detail/{guid}?time={time}", so the guid is a path segment and
     * time is a query parameter.
     */
    @Suppress("kotlin:S107")
    fun mobileEntityDetailScreenGraph(
        navGraphBuilder: NavGraphBuilder,
        route: EntityDetailRoute,
        scaffoldState: ScaffoldState,
        navController: NavController,
        navigationBaseRoute: String,
        onBackClick: () -> Unit,
        onSelectSortBy: (String, String, String?, String?, String?) -> Unit,
        onDetailChartEntityAlert: (String) -> Unit,
        includeAddWidget: Boolean
    ) {
        // A new content object is built each time this destination composes, and includeAddWidget
        // is only passed through to it.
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

    /**
     * Pill detail destination: guid then key as path segments, then sortBy and time as query
     * parameters, e.g. "mobile/pill/{guid}/{key}?sortBy={sortBy}&time={time}".
     */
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
        // Unlike the entity detail, this destination can also be opened by a deep link built from
        // the same route.
        navGraphBuilder.composable(
            route = "$navigationBaseRoute/${route.route}/{${route.guidArg}}/{${route.keyArg}}" +
                    "?sortBy={${route.sortByArg}}&time={${route.timeArg}}",
            arguments = listOf(
                navArgument(route.guidArg) { type = NavType.StringType },
                navArgument(route.keyArg) { type = NavType.StringType },
                navArgument(route.sortByArg) { type = NavType.StringType },
                navArgument(route.timeArg) { type = NavType.StringType }
            ),
            deepLinks = listOf(navDeepLink(PillRouteDeepLink(route))),
            content = { entry ->
                PillDetailScreenContent(
                    route,
                    scaffoldState,
                    onBackClick,
                    onSelectSortBy,
                    navController,
                    navigationBaseRoute
                )(this, entry)
            }
        )
    }
}
