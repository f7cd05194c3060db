/*
 * Registers the visualization detail destination in a navigation graph. It takes two required
 * string path arguments and an optional time query, is reachable by route or by deep link, and
 * hands the callbacks plus a Hilt view model to the screen content before running the caller's
 * extra graph builder.
 */
package com.newrelic.feature.dashboard.detail.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.dashboard.detail.ui.visualizationDetailRouteContent

fun NavGraphBuilder.visualizationDetailGraph(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    onAction: (String) -> Unit,
    onEditQuery: (String, String?) -> Unit,
    logsAction: (String, String, String, String) -> Unit,
    block: NavGraphBuilder.() -> Unit
) {
    val builder = this
    builder.composable(
        route = "viz_detail_route/{guid_arg}/{widgetId_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("widgetId_arg") { type = NavType.StringType },
            navArgument("time_arg") {
                type = NavType.StringType
                // Nullable, so the route still matches when the time query is left off.
                nullable = true
            }
        ),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = "nr1://viz_detail_nested/{guid_arg}/{widgetId_arg}?time={time_arg}"
            }
        ),
        content = {
            visualizationDetailRouteContent(scaffoldState, onBack, onAction, onEditQuery, logsAction, hiltViewModel())
        }
    )

    // Runs after the detail destination is added, so callers can register more destinations in the
    // same graph.
    builder.block()
}
