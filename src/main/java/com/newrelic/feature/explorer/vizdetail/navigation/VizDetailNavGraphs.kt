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

/**
 * Registers the logs destination and lets the caller append further routes.
 */
fun entityDetailLogsListGraph(
    builder: NavGraphBuilder,
    state: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    onBackClick: () -> Unit,
    onEntryClick: (ViewLogEntityData, Long) -> Unit,
    onTimeChange: () -> Unit,
    onFilterClick: () -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    addRoutes: (NavGraphBuilder) -> Unit,
) {
    // Every brace name in the route must equal a declared argument name, or lookups under that
    // name find nothing.
    builder.composable(
        route = "generic_viz_detail_logs_route/{logs_attrs_args}/{logs_filter_args}/{logs_partitions_args}?time={time_arg}",
        arguments = listOf(
            navArgument("logs_attrs_args") { type = NavType.StringType },
            navArgument("logs_filter_args") { type = NavType.StringType },
            navArgument("logs_partitions_args") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink(LogsDeepLink.instance)
        ),
    ) {
        EntityDetailLogsContent(
            state = state,
            windowSizeClass = windowSizeClass,
            onBackClick = onBackClick,
            onEntryClick = onEntryClick,
            onTimeChange = onTimeChange,
            onFilterClick = onFilterClick,
            onRefresh = onRefresh,
            onRetry = onRetry,
        )
    }

    // Handle expansion of the graph
    addRoutes(builder)
}

fun genericVizDetailGraph(
    builder: NavGraphBuilder,
    state: ScaffoldState,
    onBackClick: () -> Unit,
    onFilterChange: (FilterState) -> Unit,
    onNavigate: (String) -> Unit,
    addRoutes: (NavGraphBuilder) -> Unit,
) {
    // Query arguments are matched by name, so their order here need not follow the list below.
    builder.composable(
        route = "generic_viz_detail_route/{guid_arg}/{widgetId_arg}?time={time_arg}&type={type_arg}&config={config_arg}&filter={filter_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("widgetId_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
            navArgument("filter_arg") { type = NavType.StringType },
            navArgument("type_arg") { type = NavType.StringType },
            navArgument("config_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink(GenericVizDetailDeepLink.instance)
        ),
    ) {
        GenericVizDetailContent(
            screenState = state,
            onBackClick = onBackClick,
            onFilterChange = onFilterChange,
            onNavigate = onNavigate
        )
    }

    // Handle expansion of the graph
    addRoutes(builder)
}

fun hostVizDetailGraph(
    builder: NavGraphBuilder,
    onRetry: () -> Unit,
    onNavigate: (String) -> Unit,
    onBack: (String) -> Unit,
    addRoutes: (NavGraphBuilder) -> Unit,
) {
    // Path segments are required and taken in this order; time comes from the query string, so a
    // link without it still matches the path.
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
                // Placeholders are passed in literally so the built link stays a pattern; each
                // must match an argument name declared above, or it is not filled from the
                // incoming URI.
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
        // The back stack entry is handed over so the route can read its own arguments.
        HostVizDetailRoute(
            backStackEntry = it,
            onRetry = onRetry,
            onNavigate = onNavigate,
            onBack = onBack,
        )
    }

    // Extra destinations are added to the same builder after this one.
    addRoutes(builder)
}
