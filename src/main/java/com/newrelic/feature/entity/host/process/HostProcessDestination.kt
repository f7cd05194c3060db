package com.newrelic.feature.entity.host.process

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
import com.newrelic.theme.NrTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HostProcessRoute(
    onNavigateBack: () -> Unit,
    onShowFilters: (String, NRTime) -> Unit,
    onShowSorts: (String, NRTime) -> Unit,
    onNavigateToList: (String, NRTime) -> Unit,
    deepLinkResolver: (String, String, String, NRTime) -> Unit,
    onDetailNavigation: (String) -> Unit,
    time: NRTime,
) {
    val coroutineScope = rememberCoroutineScope()
    // The sheet opens straight to full height, with no half-expanded stop.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    NrTheme(false, false) {
        HostProcessRouteContent(
            onBack = onNavigateBack,
            modalSheetState = modalSheetState,
            onShowFilters = onShowFilters,
            onShowSorts = onShowSorts,
            onNavigateToList = onNavigateToList,
            deepLinkResolver = deepLinkResolver,
            onDetailNavigation = onDetailNavigation,
            time = time,
            coroutineScope = coroutineScope
        )
    }
}

fun NavGraphBuilder.hostProcessGraph(
    onNavigateBack: () -> Unit,
    onShowFilters: (String, NRTime) -> Unit,
    onShowSorts: (String, NRTime) -> Unit,
    onNavigateToList: (String, NRTime) -> Unit,
    deepLinkResolver: (String, String, String, NRTime) -> Unit,
    onDetailNavigation: (String) -> Unit,
    time: NRTime,
    modifier: NavGraphBuilder.() -> Unit,
) {
    // guid_arg is the key HostProcessesViewModel reads from SavedStateHandle, so renaming it here
    // breaks that lookup.
    composable(
        route = "host_process_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") {
                type = NavType.StringType
                // Nullable so the route and the deep link still resolve when the time query is
                // left out.
                nullable = true
            }
        ),
        deepLinks = listOf(navDeepLink {
            // Uses the same placeholders as the route, so a deep link fills the same arguments.
            uriPattern = "https://links.example/host_process_route/{guid_arg}?time={time_arg}"
        })
    ) {
        // time comes from the graph's own parameter. time_arg is not read in this block.
        HostProcessRoute(
            onNavigateBack = onNavigateBack,
            onShowFilters = onShowFilters,
            onShowSorts = onShowSorts,
            onNavigateToList = onNavigateToList,
            deepLinkResolver = deepLinkResolver,
            onDetailNavigation = onDetailNavigation,
            time = time
        )
    }
    // Runs after this destination is registered, so callers can add further destinations to the
    // same graph.
    modifier()
}
