/*
 * Adds the log detail screen as a single destination of the given graph, reachable by route or by
 * deep link, with a log id and a time as string arguments.
 */
package com.newrelic.feature.logs.navigation.detail

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.logs.ui.detail.LogDetailRoute

fun logDetailGraph(
    graphBuilder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onBack: () -> Unit
) {
    // The {log_id_arg} and {time_arg} placeholders must match the navArgument names and the names
    // passed to the deep-link pattern, so renaming one means renaming all three.
    graphBuilder.composable(
        "log_detail_route/{log_id_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("log_id_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink {
                // The placeholders are passed to logsDetailLink as literal text, so the deep-link
                // pattern carries the same argument names as the route.
                uriPattern =
                    DeepLinks.logsDetailLink("{log_id_arg}", "{time_arg}")
            }
        )
    ) {
        LogDetailRoute(
            scaffoldState = scaffoldState,
            onBack = onBack
        )
    }
}
