/*
 * Registers two navigation destinations on a NavGraphBuilder, each with a route template, typed
 * string arguments and a deep-link pattern that mirrors the route. Both destinations take guid
 * plus a second path argument, along with an optional time query parameter, and then hand the
 * screen to a route composable together with the scaffold state and callbacks. After registering
 * its own destination, each function runs the supplied builder lambda on the same graph, so
 * further destinations are chained onto one builder.
 */
@file:JvmName("InvocationDetailNavigation")

package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/**
 * The detail destination takes guid and request id as required path segments; time is optional.
 */
fun invocationDetailGraph(
    navGraphBuilder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onBackClick: () -> Unit,
    onLogClick: (String, String) -> Unit,
    onTimePickerClicked: () -> Unit,
    onAttributesClicked: () -> Unit,
    onFiltersClicked: () -> Unit,
    onPartitionsClicked: () -> Unit,
    addGraphs: NavGraphBuilder.() -> Unit
) = with(navGraphBuilder) {

    // The deep-link pattern repeats this template, so an incoming URI fills the same three
    // arguments as in-app navigation does.
    composable(
        route = "invocation_detail_route/{guid_arg}/{requestId_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("requestId_arg") { type = NavType.StringType },
            navArgument("time_arg") {
                type = NavType.StringType
                // Because the argument is nullable, the time query parameter can be left out and
                // then arrives as null.
                nullable = true
            }
        ),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = "https://app.example/invocation_detail_route/{guid_arg}/{requestId_arg}?time={time_arg}"
            }
        )
    ) {
        // Only scaffoldState and onBackClick are forwarded to the detail route.
        InvocationDetailRoute(scaffoldState = scaffoldState, onBack = onBackClick)
    }

    // This runs after the detail destination is registered, so the destinations that addGraphs
    // adds land on the same builder.
    addGraphs(this)
}

/**
 * Uses the same pattern as an extension for the invocation list destination, keyed by guid and
 * title instead of request id.
 */
fun NavGraphBuilder.invocationsGraph(
    scaffoldState: ScaffoldState,
    onBackClick: () -> Unit,
    onTimeRangeChanged: (String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    onInvocationClick: (String, String, String) -> Unit,
    mainGraphBuilder: NavGraphBuilder.() -> Unit
) {

    composable(
        route = "invocations_route/{guid_arg}/{title_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("title_arg") { type = NavType.StringType },
            navArgument("time_arg") {
                type = NavType.StringType
                nullable = true
            }
        ),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = "https://app.example/invocations_route/{guid_arg}/{title_arg}?time={time_arg}"
            }
        )
    ) {
        // The time range, widget click and invocation click callbacks are forwarded unchanged to
        // the list route.
        InvocationsRoute(
            scaffoldState = scaffoldState,
            onBack = onBackClick,
            onTimeRangeChanged = onTimeRangeChanged,
            onWidgetClick = onWidgetClick,
            onInvocationClick = onInvocationClick
        )
    }

    // mainGraphBuilder is applied to this same builder once the list destination is in place.
    mainGraphBuilder(this)
}
