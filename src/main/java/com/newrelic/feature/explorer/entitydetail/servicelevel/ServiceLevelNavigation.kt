/*
 * Registers the service level screen as one destination in a navigation graph, then lets the
 * caller add further destinations to the same builder. The route starts with the caller's initial
 * route and carries two string arguments: an entity guid in the path and a time value in the
 * query. The same two placeholders feed a deep link pattern, so links open this screen too. Every
 * callback is passed unchanged to ServiceLevelRoute.
 */
@file:JvmName("ServiceLevelGraphBuilder")

package com.newrelic.feature.explorer.entitydetail.servicelevel

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks

fun serviceLevelGraph(
    navGraphBuilder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    initialRoute: String,
    onBack: () -> Unit,
    onTimePicker: (String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    onNrqlClick: (String) -> Unit,
    onEntityClick: (String, String) -> Unit,
    otherGraphs: NavGraphBuilder.() -> Unit,
    onTeamsClick: (String, List<String>, String, String) -> Unit,
) {

    // For example, with initialRoute "explorer" the registered route is
    // "explorer/service_level_route/{guid_arg}?time={time_arg}".
    navGraphBuilder.composable(
        route = "$initialRoute/service_level_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.serviceLevelLink("{guid_arg}", "{time_arg}") },
        )
    ) {
        ServiceLevelRoute(
            scaffoldState = scaffoldState,
            onBack = onBack,
            onTimePicker = onTimePicker,
            onTeamsClick = onTeamsClick,
            onNrqlClick = onNrqlClick,
            onEntityClick = onEntityClick,
            onWidgetClick = onWidgetClick,
        )
    }

    // This runs after the service level destination is added, so the caller's destinations join
    // the same graph.
    otherGraphs.invoke(navGraphBuilder)
}
