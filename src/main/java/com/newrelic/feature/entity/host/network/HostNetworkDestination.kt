package com.newrelic.feature.entity.host.network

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
import com.newrelic.feature.entity.host.network.HostNetworkViewModel.Companion.GUID_ARG
import com.newrelic.theme.NrTheme
import app.screen2.EntityScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HostNetworkRoute(
    navigateBack: () -> Unit,
    header: @Composable () -> Unit,
    body: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    loadFilters: suspend (Long, NRTime, EntityScope) -> Result<List<FilterItem>>,
    onGroupBySelected: (FilterItem) -> Unit,
    timePicker: NRTime
) {
    // This scope is tied to this composition and is cancelled when the route leaves it.
    val scope = rememberCoroutineScope()
    // With partial expansion skipped, the sheet moves only between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    NrTheme(false, false) {
        HostNetworkRouteContent(
            navigateBack = { navigateBack() },
            sheetState = sheetState,
            header = { header() },
            body = { body() },
            footer = { footer() },
            onLoadGroupByFilters = loadFilters,
            onGroupBySelected = onGroupBySelected,
            currentTime = timePicker,
            scope = scope
        )
    }
}

const val HOST_NETWORK_ROUTE = "host_network_route"
const val TIME_ARG = "time_arg"

fun NavGraphBuilder.hostNetworkGraph(
    navigateBack: () -> Unit,
    header: @Composable () -> Unit,
    body: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    onLoadGroupByFilters: suspend (Long, NRTime, EntityScope) -> Result<List<FilterItem>>,
    onGroupBySelected: (FilterItem) -> Unit,
    currentTime: NRTime,
    graph: NavGraphBuilder.() -> Unit
) {
    // Navigating here needs "host_network_route/<guid>?time=<time>". The guid is a path segment
    // and time is a query parameter, both read as strings. GUID_ARG is the same key the view model
    // reads from its saved state.
    composable(
        route = "$HOST_NETWORK_ROUTE/{$GUID_ARG}?time={$TIME_ARG}",
        arguments = listOf(
            navArgument(GUID_ARG) { type = NavType.StringType },
            navArgument(TIME_ARG) { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink {  },
        ),
    ) {
        HostNetworkRoute(
            navigateBack = navigateBack,
            header = { header() },
            body = { body() },
            footer = { footer() },
            loadFilters = onLoadGroupByFilters,
            onGroupBySelected = onGroupBySelected,
            timePicker = currentTime
        )
    }
    // Runs the caller's builder after this destination is registered, so extra destinations land
    // in the same graph.
    graph()
}
