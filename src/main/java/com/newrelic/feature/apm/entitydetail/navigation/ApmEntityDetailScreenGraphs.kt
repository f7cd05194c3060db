package com.newrelic.feature.apm.entitydetail.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.entitydetail.EntityDetailRoute
import app.entitydetail.LogsEntityDetail
import app.entitydetail.PillDetailRoute

/**
 * updateTitle runs once, while the graph is being built, and only for the non-Logs branch. The
 * content lambdas dereference navController with !!, so it must be non-null by the time a
 * destination is composed.
 */
fun NavGraphBuilder.addApmEntityDetailScreenGraph(
    route: EntityDetailRoute,
    scaffoldState: ScaffoldState,
    navController: NavController?,
    navRoute: String,
    onNavigateBack: () -> Unit,
    onNavigateToLogs: (String) -> Unit,
    onWebViewLinkCLicked: (String, String, String?, String?, String?) -> Unit,
    onPillSourceTap: (String, String) -> Unit,
    updateTitle: () -> Unit,
    shouldEnableSwipeToRefresh: Boolean,
) {
    if (route is LogsEntityDetail) {
        // With navRoute "apm", the route is
        // "apm/<routeName>/{logs_attrs_args}/{logs_filter_args}/{logs_partitions_args}?time={time_arg}".
        // Because time_arg is nullable, the query part can be left off.
        composable(
            route = "$navRoute/${route.routeName}/{logs_attrs_args}/{logs_filter_args}/{logs_partitions_args}?time={time_arg}",
            arguments = listOf(
                navArgument(
                    name = "logs_attrs_args",
                    builder = { type = NavType.StringType }
                ),
                navArgument(
                    name = "logs_filter_args",
                    builder = { type = NavType.StringType }
                ),
                navArgument(
                    name = "logs_partitions_args",
                    builder = { type = NavType.StringType }
                ),
                navArgument(
                    name = "time_arg",
                    builder = {
                        type = NavType.StringType
                        nullable = true
                    }
                ),
            ),
            deepLinks = listOf(
                navDeepLink {
                    // The deep link leaves out navRoute but reuses the same placeholder names, so
                    // opening it fills the same four arguments.
                    uriPattern = "app://logs/{logs_attrs_args}/{logs_filter_args}/{logs_partitions_args}?time={time_arg}"
                }
            ),
            content = { entry ->
                LogsRouteContent(
                    scaffoldState = scaffoldState,
                    onBack = onNavigateBack,
                    navController = navController!!
                )(this, entry)
            }
        )
    } else { // No Logs
        // The pieces are joined with "/" below. For example, navRoute "apm", routeName "detail",
        // guidArg "guid_arg" and timeArg "time_arg" give "apm/detail/{guid_arg}?time={time_arg}".
        val routeWithArguments = mutableListOf<String>()
        val arguments = mutableListOf<NamedNavArgument>()

        val guidArg = route.guidArg
        val timeArg = route.timeArg

        routeWithArguments.add(navRoute)
        routeWithArguments.add(route.routeName)
        routeWithArguments.add("{$guidArg}?time={$timeArg}")

        // Argument names must match the placeholders added above; otherwise the destination cannot
        // read the values from the route.
        arguments.add(
            navArgument(
                name = guidArg,
                builder = { type = NavType.StringType }
            )
        )

        arguments.add(
            navArgument(
                name = timeArg,
                builder = {
                    type = NavType.StringType
                    nullable = true
                }
            )
        )

        // Besides the state, the content receives onNavigateToLogs as onAction, the web-link
        // callback as onDetail, and shouldEnableSwipeToRefresh as includeDetails.
        composable(
            route = routeWithArguments.joinToString("/"),
            arguments = arguments,
            deepLinks = listOf(navDeepLink { uriPattern = "app://${route.routeName}/{${route.guidArg}}?time={${route.timeArg}}" }),
            content = { entry ->
                EntityDetailScreenContent(
                    destination = route,
                    scaffoldState = scaffoldState,
                    onBack = onNavigateBack,
                    onAction = onNavigateToLogs,
                    onDetail = onWebViewLinkCLicked,
                    onSearch = onPillSourceTap,
                    navController = navController!!,
                    baseRoute = navRoute,
                    includeDetails = shouldEnableSwipeToRefresh
                )(this, entry)
            },
        )

        updateTitle()
    }
}

/**
 * Works like the entity-detail branch but with two path arguments, so the route becomes
 * "<navRoute>/<routeName>/{guid}/{key}?time={time}", with the placeholders named by
 * pillDetailRoute.
 */
fun NavGraphBuilder.addApmPillDetailScreenGraph(
    pillDetailRoute: PillDetailRoute,
    scaffoldState: ScaffoldState,
    navController: NavController?,
    navRoute: String,
    onNavigateBack: () -> Unit,
    onPillChange: (String) -> Unit
) {

    val routeWithArguments = mutableListOf<String>()
    val arguments = mutableListOf<NamedNavArgument>()

    val guidArg = pillDetailRoute.guidArg
    val keyArg = pillDetailRoute.keyArg
    val timeArg = pillDetailRoute.timeArg

    routeWithArguments.add(navRoute)
    routeWithArguments.add(pillDetailRoute.routeName)
    routeWithArguments.add("{$guidArg}")
    routeWithArguments.add("{$keyArg}?time={$timeArg}")

    arguments.add(
        navArgument(
            name = guidArg,
            builder = { type = NavType.StringType }
        )
    )

    arguments.add(
        navArgument(
            name = keyArg,
            builder = { type = NavType.StringType }
        )
    )

    arguments.add(
        navArgument(
            name = timeArg,
            builder = {
                type = NavType.StringType
                nullable = true
            }
        )
    )

    composable(
        route = routeWithArguments.joinToString("/"),
        arguments = arguments,
        deepLinks = listOf(
            navDeepLink {
                // This link has the same guid, key and time placeholders as the route, minus
                // navRoute.
                uriPattern = "app://${pillDetailRoute.routeName}/{${pillDetailRoute.guidArg}}/{${pillDetailRoute.keyArg}}?time={${pillDetailRoute.timeArg}}"
            }
        ),
        content = { entry ->
            ApmPillDetailScreenContentLambda(
                destination = pillDetailRoute,
                scaffoldState = scaffoldState,
                onBack = onNavigateBack,
                onAction = onPillChange,
                navController = navController!!,
                basePath = navRoute
            )(this, entry)
        },
    )
}
