/*
 * Wires the host process screen into Compose navigation. hostProcessGraph registers a destination
 * whose route has a required guid path segment and an optional time query argument, and also a
 * deep link. It passes the back-stack entry and the navigation callbacks to
 * HostProcessGraphContent. HostProcessRoute is the themed entry composable: it creates the
 * coroutine scope and the bottom-sheet state that HostProcessRouteContent shares.
 */
package com.newrelic.feature.entity.host.process

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.common.date.NRTime
import com.newrelic.theme.NrTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HostProcessRoute(
    onNavigateBack: () -> Unit,
    onShowFilters: (String, String) -> Unit,
    onShowSorts: (String, String) -> Unit,
    onNavigateToList: (String, String) -> Unit,
    deepLinkResolver: (String, String, String, String) -> Unit,
    onDetailNavigation: (String) -> Unit,
    time: NRTime,
) {
    val coroutineScope = rememberCoroutineScope()
    // Setting skipPartiallyExpanded to true makes the sheet move straight between hidden and fully
    // expanded, with no half-height stop.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    NrTheme(false, false) {
        HostProcessRouteContent(
            onNavigateBack,
            modalSheetState,
            onShowFilters,
            onShowSorts,
            onNavigateToList,
            deepLinkResolver,
            onDetailNavigation,
            time,
            coroutineScope
        )
    }
}

fun NavGraphBuilder.hostProcessGraph(
    onNavigateBack: () -> Unit,
    onShowFilters: (String, String) -> Unit,
    onShowSorts: (String, String) -> Unit,
    onNavigateToList: (String, String) -> Unit,
    deepLinkResolver: (String, String, String, String) -> Unit,
    onDetailNavigation: (String) -> Unit,
    time: NRTime,
    modifier: NavGraphBuilder.() -> Unit,
) {
    // The guid_arg name must match the key that HostProcessesViewModel reads from
    // SavedStateHandle, or that view model's checkNotNull throws when it is created.
    composable(
        route = "host_process_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg", HostProcessGuidArgument),
            navArgument("time_arg", HostProcessTimeArgument)
        ),
        deepLinks = listOf(navDeepLink(HostProcessDeepLink))
    ) { entry ->
        HostProcessGraphContent(this, entry, onNavigateBack, onShowFilters, onShowSorts, onNavigateToList, deepLinkResolver, onDetailNavigation, time)
    }
    // This runs after the destination is added, so a caller can append more destinations to the
    // same graph builder.
    modifier()
}
