package com.newrelic.feature.entity.host.system

import android.content.Intent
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
fun HostSystemRoute(
    onClose: () -> Unit,
    topBarContent: @Composable () -> Unit,
    bottomSheetContent: @Composable () -> Unit,
    floatingContent: @Composable () -> Unit,
    appliedFilterChips: @Composable (String, () -> Unit) -> Unit,
    screenRefreshHandler: (NRTime) -> Unit,
    timeForTheMoment: NRTime,
) {
    val coroutineScope = rememberCoroutineScope()

    // The sheet has no half-open state. It is either hidden or fully expanded.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // This screen always uses the light theme and never uses dynamic colour.
    NrTheme(isDarkTheme = false, forceDynamicColor = false) {
        HostSystemRouteContent(
            onClose,
            bottomSheetState = bottomSheetState,
            topBarContent,
            bottomSheetContent,
            floatingContent,
            appliedFilterChips,
            screenRefreshHandler,
            timeForTheMoment,
            coroutineScope
        )
    }
}

fun NavGraphBuilder.hostSystemGraph(
    onClose: () -> Unit,
    topBarContent: @Composable () -> Unit,
    bottomSheetContent: @Composable () -> Unit,
    floatingContent: @Composable () -> Unit,
    appliedFilterChips: @Composable (String, () -> Unit) -> Unit,
    screenRefreshHandler: (NRTime) -> Unit,
    timeForTheMoment: NRTime,
    addGraph: NavGraphBuilder.() -> Unit,
) {
    // The guid is a path segment, so every route must carry it, while time is an optional query
    // parameter. The deep link below fills only guid_arg.
    composable(
        route = "host_system_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink {
                action = Intent.ACTION_VIEW
                uriPattern = "example://host_details/system?guid={guid_arg}"
            }
        )
    ) {
        HostSystemRoute(
            onClose,
            topBarContent,
            bottomSheetContent,
            floatingContent,
            appliedFilterChips,
            screenRefreshHandler,
            timeForTheMoment
        )
    }
    // Destinations added by the caller go onto the same builder, after this one.
    addGraph()
}
