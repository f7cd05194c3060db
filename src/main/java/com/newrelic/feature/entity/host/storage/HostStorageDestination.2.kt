package com.newrelic.feature.entity.host.storage

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.theme.NrTheme
import app.screen2.EntityScope

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList")
@Composable
fun HostStorageRoute(
    onBack: () -> Unit,
    titleContent: @Composable () -> Unit,
    actionContent: @Composable () -> Unit,
    chartList: @Composable () -> Unit,
    loadEventCallback: suspend (Long, NRTime, EntityScope) -> Result<List<FilterItem>>,
    onNavigate: (String) -> Unit,
    filterTime: NRTime?
) {
    val coroutineScope = rememberCoroutineScope()
    // The sheet either fully expands or hides, with no half-open stop.
    val bottomSheetSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    NrTheme(false, false) {
        HostStorageRouteContent(
            onBack,
            bottomSheetSheetState,
            titleContent,
            actionContent,
            chartList,
            loadEventCallback,
            onNavigate,
            filterTime,
            coroutineScope
        )
    }
}

@Suppress("LongParameterList")
fun NavGraphBuilder.hostStorageGraph(
    onBack: () -> Unit,
    titleContent: @Composable () -> Unit,
    actionContent: @Composable () -> Unit,
    chartList: @Composable () -> Unit,
    loadEventCallback: suspend (Long, NRTime, EntityScope) -> Result<List<FilterItem>>,
    onNavigate: (String) -> Unit,
    filterTime: NRTime?,
    deepLinksEnabled: (NavGraphBuilder) -> Unit
) {
    // guid_arg is a required path segment; time is an optional query parameter, e.g.
    // "host_storage_route/X" resolves without it.
    composable(
        "host_storage_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") {
                type = NavType.StringType
                // Nullable, so the route matches when the time query is omitted.
                nullable = true
            }
        ),
        deepLinks = listOf(navDeepLink { uriPattern = "https://app.example/host_storage_route/{guid_arg}?time={time_arg}" })
    ) {
        // The route arguments are not passed here; filterTime comes from the graph parameter.
        HostStorageRoute(
            onBack,
            titleContent,
            actionContent,
            chartList,
            loadEventCallback,
            onNavigate,
            filterTime,
        )
    }
    // Runs after the route is registered, with this same builder.
    deepLinksEnabled(this)
}
