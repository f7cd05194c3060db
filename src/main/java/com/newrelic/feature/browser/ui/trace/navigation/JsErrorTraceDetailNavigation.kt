/*
 * Adds a screen to the navigation graph that shows the details of one JavaScript error. The screen
 * can be reached by a route scoped to the entity or by a deep link. Both carry a required guid
 * argument and optional trace id and filter arguments. After the screen is registered, the same
 * graph builder is passed to a callback supplied by the caller, so that it can add further
 * screens.
 */
package com.newrelic.feature.browser.ui.trace.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.browser.ui.trace.ui.JsErrorTraceDetailRoute

fun addJsErrorTraceDetailGraph(
    graphBuilder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    entityGuid: String,
    onBack: () -> Unit,
    viewTransactionTrace: (String) -> Unit,
    onCheckDetailStacktrace: (NavGraphBuilder) -> Unit
) {
    // The guid is a path segment, so it must be present. The trace id and filters are query
    // parameters, so they may be absent, which is why they are marked nullable below.
    val route = "$entityGuid/js_error_detail_route/{guid_arg}?traceId={trace_id_arg}&filterSet={filters_arg}"

    graphBuilder.composable(
        route = route,
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("trace_id_arg") { type = NavType.StringType; nullable = true },
            navArgument("filters_arg") { type = NavType.StringType; nullable = true },
        ),
        deepLinks = listOf(navDeepLink {
            // The placeholder names match the route's argument names, so a deep link fills in the
            // same arguments.
            uriPattern = DeepLinks.browserDetailNestedTraceLink("explorer/js_error_detail", "{guid_arg}", "{trace_id_arg}", "{filters_arg}")
        }),
    ) {
        JsErrorTraceDetailRoute(scaffoldState = scaffoldState, onBack = onBack, onNavigate = viewTransactionTrace)
    }
    // This runs after the screen is registered, so the callback adds its screens to the same
    // builder.
    onCheckDetailStacktrace(graphBuilder)
}
