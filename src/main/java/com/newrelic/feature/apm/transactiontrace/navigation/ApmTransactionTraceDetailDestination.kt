/*
 * Adds the transaction trace detail screen to a navigation graph, reachable by a route under the
 * caller's prefix or by a deep link, with the string arguments guid_arg and trace_id.
 */
package com.newrelic.feature.apm.transactiontrace.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.apm.transactiontrace.detail.ApmTransactionTraceDetailRoute

fun NavGraphBuilder.apmTransactionTraceDetailGraph(
    scaffoldState: ScaffoldState, route: String, onBack: () -> Unit,
) {
    // The placeholder names in the route and in the deep link pattern must match the navArgument
    // names for their values to be filled in.
    composable(
        route = "$route/apm_transaction_trace_detail_route/{guid_arg}/{trace_id}",
        arguments = listOf(navArgument("guid_arg") { type = NavType.StringType },
                navArgument("trace_id") { type = NavType.StringType }),
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.apmDetailNestedTraceLink(
            "explorer/apm_transaction_trace_detail", "{guid_arg}", "{trace_id}", "{filters}")
        })) {
        // The path arguments are not passed to the screen here.
        ApmTransactionTraceDetailRoute(scaffoldState, onBack)
    }
}
