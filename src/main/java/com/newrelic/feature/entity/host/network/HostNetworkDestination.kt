/*
 * Connects the host network screen to Compose navigation. hostNetworkGraph adds a destination
 * keyed by an entity guid, with an optional time query parameter. HostNetworkRoute renders the
 * screen directly, adding its own coroutine scope and sheet state. Both hand the caller's
 * callbacks to builders that return composable lambdas and then invoke those lambdas in place.
 */
package com.newrelic.feature.entity.host.network

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.common.date.NRTime
import com.newrelic.feature.entity.host.network.HostNetworkViewModel.Companion.GUID_ARG
import com.newrelic.theme.NrTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HostNetworkRoute(
    navigateBack: () -> Unit,
    header: (String, String) -> Unit,
    body: (String, String) -> Unit,
    footer: (String, String) -> Unit,
    chartClick: Function4<Any?, Any?, Any?, Any?, Unit>,
    onItemClick: (String) -> Unit,
    timePicker: NRTime
) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true means the sheet moves only between hidden and fully expanded,
    // with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    NrTheme(false, false) {
        // HostNetworkRouteBackground returns a composable lambda, and the trailing () runs it
        // inside the theme so it shares the scope and sheet state created above.
        HostNetworkRouteBackground(navigateBack, sheetState, header, body, footer, chartClick, onItemClick, timePicker, scope)()
    }
}

const val HOST_NETWORK_ROUTE = "host_network_route"
const val TIME_ARG = "time_arg"

fun NavGraphBuilder.hostNetworkGraph(
    navigateBack: () -> Unit,
    header: (String, String) -> Unit,
    body: (String, String) -> Unit,
    footer: (String, String) -> Unit,
    chartClick: Function4<Any?, Any?, Any?, Any?, Unit>,
    onItemClick: (String) -> Unit,
    currentTime: NRTime,
    graph: NavGraphBuilder.() -> Unit
) {
    // Since GUID_ARG is "guid_arg", the pattern becomes
    // "host_network_route/{guid_arg}?time={time_arg}". The guid is a path segment and time is a
    // query parameter, for example host_network_route/abc?time=123.
    composable(
        route = "$HOST_NETWORK_ROUTE/{$GUID_ARG}?time={$TIME_ARG}",
        arguments = listOf(
            navArgument(GUID_ARG, GuidArgumentSetup),
            navArgument(TIME_ARG, TimeArgumentSetup),
        ),
        deepLinks = listOf(
            navDeepLink(HostNetworkDeepLinkSetup),
        ),
    ) { entry ->
        HostNetworkGraphComposable(navigateBack, header, body, footer, chartClick, onItemClick, currentTime)(this, entry)
    }
    // graph() runs after this destination is added, so the caller can register more destinations
    // on the same builder.
    graph()
}
