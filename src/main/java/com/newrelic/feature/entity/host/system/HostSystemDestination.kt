/*
 * Registers and renders the host system screen in Compose navigation. hostSystemGraph adds a
 * destination whose route needs a guid path segment and takes an optional time query, then lets
 * the caller add more destinations. HostSystemRoute builds the screen in a fixed light theme from
 * the caller's slot lambdas. Both functions get a composable from HostSystemRouteBackground or
 * HostSystemGraphContent and invoke it at once.
 */
package com.newrelic.feature.entity.host.system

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
fun HostSystemRoute(
    onClose: () -> Unit,
    topBarContent: (String, String) -> Unit,
    bottomSheetContent: (String, String) -> Unit,
    floatingContent: (String, String) -> Unit,
    content: Function4<Any, Any, Any, Any, Unit>,
    onSelect: Function1<Any, Unit>,
    time: NRTime,
) {
    // This scope is remembered for the composition's lifetime and is handed down with the sheet
    // state.
    val coroutineScope = rememberCoroutineScope()

    // With skipPartiallyExpanded set, the sheet has no half-open state. It is either hidden or
    // fully expanded.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Light mode and static colors are forced here, whatever the device theme or wallpaper colors
    // are.
    NrTheme(darkTheme = false, dynamicColor = false) {
        // HostSystemRouteBackground returns a composable lambda, and the trailing () invokes it
        // inside the theme.
        HostSystemRouteBackground(
            onClose,
            bottomSheetState,
            topBarContent,
            bottomSheetContent,
            floatingContent,
            content,
            onSelect,
            time,
            coroutineScope
        )()
    }
}

fun NavGraphBuilder.hostSystemGraph(
    onClose: () -> Unit,
    topBarContent: (String, String) -> Unit,
    bottomSheetContent: (String, String) -> Unit,
    floatingContent: (String, String) -> Unit,
    content: Function4<Any, Any, Any, Any, Unit>,
    onSelect: Function1<Any, Unit>,
    time: NRTime,
    addGraph: NavGraphBuilder.() -> Unit,
) {
    // The guid is a path segment, so every route must carry it, while time is an optional query
    // parameter.
    composable(
        route = "host_system_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg", HostSystemGraphArgOne),
            navArgument("time_arg", HostSystemGraphArgTwo)
        ),
        deepLinks = listOf(navDeepLink(HostSystemGraphDeepLink))
    ) { entry ->
        HostSystemGraphContent(onClose, topBarContent, bottomSheetContent, floatingContent, content, onSelect, time)(this, entry)
    }
    // Runs after the host system destination is registered, so the caller's destinations go into
    // the same builder after it.
    addGraph()
}
