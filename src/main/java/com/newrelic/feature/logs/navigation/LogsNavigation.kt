package com.newrelic.feature.logs.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.logs.ui.LogsListRoute

fun NavGraphBuilder.logsListGraph(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    onBack: () -> Unit,
    openFilters: () -> Unit,
    openLogDetail: (String, String) -> Unit,
    openDetailAccountSelector: () -> Unit,
    openAccountSelector: () -> Unit,
    openTimePicker: () -> Unit = {},
    openAttributes: () -> Unit = {},
    openPartitions: () -> Unit = {},
    otherRoutes: NavGraphBuilder.() -> Unit = {},
) {
    // The three path segments are required, while time is an optional query argument. Every
    // placeholder must match a navArgument name, and all of them are read as strings.
    composable(
        "logs_route/{logs_attrs_args}/{logs_filter_args}/{logs_partitions_args}?time={time_arg}",
        arguments = listOf(
            navArgument("logs_attrs_args") { type = NavType.StringType },
            navArgument("logs_filter_args") { type = NavType.StringType },
            navArgument("logs_partitions_args") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType; nullable = true; defaultValue = null },
        ),
        deepLinks = listOf(
            navDeepLink {
                // Uses the same placeholders as the route, so a deep link fills the same
                // arguments.
                uriPattern = DeepLinks.logsLink("{logs_attrs_args}", "{logs_filter_args}", "{logs_partitions_args}", "{time_arg}")
            }
        )
    ) {
        // The logs list is a top-level destination: its navigation icon opens the drawer. The
        // filters open the log filters; a tapped log opens its detail. The custom time chip
        // (onClear) opens the logs time picker, the sheet's "Visible attributes" (onFilter) the
        // log attributes and its "Partitions" (onSortClick) the log partitions.
        LogsListRoute(
            scaffoldState,
            windowSizeClass,
            drawerEnabled = true,
            entry = it,
            onOpenFilters = openFilters,
            topBarContent = {},
            onClear = openTimePicker,
            onFilter = openAttributes,
            onCustomSelect = {},
            onSortClick = openPartitions,
            onEntryClick = openLogDetail,
        )
    }
    // Lets the caller add further destinations to this same graph.
    otherRoutes()
}
