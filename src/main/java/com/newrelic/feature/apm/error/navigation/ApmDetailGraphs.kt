/*
 * Registers two APM trace detail destinations on a navigation graph, one for error traces and one
 * for slow-query traces. Each has a required guid path segment plus optional trace id and filter
 * query values. Each can also be reached through a deep link built from the same placeholders.
 * After its destination is added, each calls onGraphReady on the same builder.
 */
package com.newrelic.feature.apm.error.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.apm.error.detail.ApmErrorTraceDetailRoute
import com.newrelic.feature.apm.error.detail.ApmSlowQueryTraceDetailRoute

fun NavGraphBuilder.addApmEntityErrorTraceDetailGraph(
    state: ScaffoldState,
    baseRoute: String,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onGraphReady: NavGraphBuilder.() -> Unit

) {
    // The query keys traceId and filterSet are the URL names; the braces bind them to the trace_id
    // and filters arguments. Both are nullable, so either query value may be left out.
    composable(
        route = "${baseRoute}/apm_trace_detail_route/{guid_arg}?traceId={trace_id}&filterSet={filters}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("trace_id") { type = NavType.StringType; nullable = true },
            navArgument("filters") { type = NavType.StringType; nullable = true }
        ),
        deepLinks = listOf(navDeepLink {
            uriPattern = DeepLinks.apmDetailNestedTraceLink(
                "explorer/apm_trace_detail", "{guid_arg}", "{trace_id}", "{filters}"
            )
        })
    ) {
        ApmErrorTraceDetailRoute(
            state,
            null,
            onBack,
            onNavigate,
            null
        )
    }
    // This runs after the composable is added, so the caller can attach more destinations to this
    // builder.
    onGraphReady()
}

fun NavGraphBuilder.addApmSlowQueryTraceDetailGraph(
    state: ScaffoldState,
    baseRoute: String,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onGraphReady: NavGraphBuilder.() -> Unit

) {
    // These argument names are the keys ApmSlowQueryTraceDetailViewModel reads from its
    // SavedStateHandle; renaming one here breaks that lookup.
    composable(
        route = "${baseRoute}/apm_slow_query_trace_detail_route/{guid_arg}?traceId={trace_id}&filterSet={filters}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("trace_id") { type = NavType.StringType; nullable = true },
            navArgument("filters") { type = NavType.StringType; nullable = true }
        ),
        deepLinks = listOf(navDeepLink {
            // The placeholders match the route's arguments, so a deep link fills the same three
            // values.
            uriPattern = DeepLinks.apmDetailNestedTraceLink(
                "explorer/apm_slow_query_trace_detail",
                "{guid_arg}",
                "{trace_id}",
                "{filters}"
            )
        })
    ) {
        ApmSlowQueryTraceDetailRoute(
            state,
            null,
            onBack,
            onNavigate,
            null
        )
    }
    onGraphReady()
}
