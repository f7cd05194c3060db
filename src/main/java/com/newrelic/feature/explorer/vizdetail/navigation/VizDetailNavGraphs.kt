/*
 * Registers three visualization-detail destinations on a Navigation Compose graph, each as a
 * composable with a string-typed route template, matching argument declarations and one deep link.
 * Every method registers its destination first and then passes the same builder to a
 * caller-supplied callback, so the caller can add further routes to the graph. Callers supply all
 * the behaviour as lambdas, and the object holds no state.
 */
package com.newrelic.feature.explorer.vizdetail.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.composable
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.explorer.vizdetail.ui.HostVizDetailRoute

object VizDetailNavGraphs {

/**
 * The five click and change lambdas are passed unchanged into EntityDetailLogsContent along with
 * the scaffold state and window size class.
 */
@JvmStatic
fun addLogsVizDetailRoute(
    builder: NavGraphBuilder,
    state: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    onBackClick: () -> Unit,
    onEntryClick: (String, String) -> Unit,
    onTimeChange: () -> Unit,
    onAttributesClick: () -> Unit,
    onFilterClick: () -> Unit,
    onPartitionsClick: () -> Unit,
    addRoutes: (NavGraphBuilder) -> Unit,
) {
    // Three required path segments plus a time query parameter; each placeholder name must match
    // an argument declared below for the value to reach the back stack entry.
    builder.composable(
        route = "generic_viz_detail_logs_route/{logs_attrs_args}/{logs_filter_args}/{logs_partitions_args}?time={time_arg}",
        arguments = listOf(
            navArgument("logs_attrs_args") { type = NavType.StringType },
            navArgument("logs_filter_args") { type = NavType.StringType },
            navArgument("logs_partitions_args") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink(EntityDetailLogsDeepLink)
        ),
        content = EntityDetailLogsContent(
            scaffoldState = state,
            windowSizeClass = windowSizeClass,
            onBackClick = onBackClick,
            onFilterClick = onFilterClick,
            onEntryClick = onEntryClick,
            onTimeChange = onTimeChange,
            onAttributesClick = onAttributesClick,
            onPartitionsClick = onPartitionsClick,
        ),
    )

    // Handle expansion of the graph
    addRoutes(builder)
}

/**
 * Adds the widget-level detail screen, whose content and deep link come from
 * GenericVizDetailContent and GenericVizDetailDeepLink.
 */
@JvmStatic
fun addGenericVizDetailRoute(
    navGraphBuilder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    content: (String) -> Unit,
    onNavigateDetailInfo: (String) -> Unit,
    navigateToQueryResultDetail: (NavGraphBuilder) -> Unit,
) {
    // Only guid and widget id are path segments and so required; the four query arguments are
    // nullable with a null default, so a route such as generic_viz_detail_route/abc/42 still
    // matches.
    navGraphBuilder.composable(
        route = "generic_viz_detail_route/{guid_arg}/{widgetId_arg}?time={time_arg}&type={type_arg}&config={config_arg}&filter={filter_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("widgetId_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType; nullable = true; defaultValue = null },
            navArgument("filter_arg") { type = NavType.StringType; nullable = true; defaultValue = null },
            navArgument("type_arg") { type = NavType.StringType; nullable = true; defaultValue = null },
            navArgument("config_arg") { type = NavType.StringType; nullable = true; defaultValue = null },
        ),
        deepLinks = listOf(
            navDeepLink(GenericVizDetailDeepLink)
        ),
        content = GenericVizDetailContent(
            scaffoldState = scaffoldState,
            onBackClick = onBack,
            onFilterChange = content,
            content = onNavigateDetailInfo,
        ),
    )

    // Handle expansion of the graph
    navigateToQueryResultDetail(navGraphBuilder)
}

@JvmStatic
fun addHostVizDetailRoute(
    builder: NavGraphBuilder,
    onRetry: () -> Unit,
    onNavigate: (String) -> Unit,
    onBack: (String) -> Unit,
    addRoutes: (NavGraphBuilder) -> Unit,
) {
    // All five arguments are declared non-nullable strings with no default.
    builder.composable(
        route = "host_viz_detail_route/{guid_arg}/{nrql_arg}/{title_arg}/{nrql_filters_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("nrql_arg") { type = NavType.StringType },
            navArgument("title_arg") { type = NavType.StringType },
            navArgument("nrql_filters_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink {
                // The URI pattern is built by passing the literal placeholder names into
                // DeepLinks.hostVizDetailLink, so renaming an argument means changing both this
                // list and the declarations above.
                uriPattern = DeepLinks.hostVizDetailLink(
                    "{guid_arg}",
                    "{nrql_arg}",
                    "{title_arg}",
                    "{nrql_filters_arg}",
                    "{time_arg}",
                )
            }
        ),
    ) {
        // The current back stack entry is handed over so HostVizDetailRoute can read the route
        // arguments itself.
        HostVizDetailRoute(
            backStackEntry = it,
            onRetry = onRetry,
            onNavigate = onNavigate,
            onBack = onBack,
        )
    }

    // Runs only after the host destination has been registered on the same builder.
    addRoutes(builder)
}
}
