/*
 * Registers the stack trace detail destination, reachable by its route or by a deep link, then
 * lets the caller add nested destinations. Both path segments are declared as string arguments,
 * but this destination reads neither and hands only onBack to StackTraceDetailRoute.
 */
package com.newrelic.feature.errors_inbox.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.errors_inbox.detail.StackTraceDetailRoute

fun NavGraphBuilder.stackTraceDetailGraph(
    onBack: () -> Unit,
    nestedGraphs: NavGraphBuilder.() -> Unit,
) {
    composable(
        route = "stack_trace_detail_route/{group_source_arg}/{nav_args}",
        arguments = listOf(
            navArgument("group_source_arg") { type = NavType.StringType },
            navArgument("nav_args") { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink {
                // The placeholders keep their braces, so the deep link pattern binds the same two
                // arguments as the route.
                uriPattern = DeepLinks.stackTraceDetailLink("{group_source_arg}", "{nav_args}")
            }
        ),
    ) {
        StackTraceDetailRoute(onBack)
    }
    // This runs after composable(), so the nested destinations go into the same builder after this
    // one.
    nestedGraphs()
}
