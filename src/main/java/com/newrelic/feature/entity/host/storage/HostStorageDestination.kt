/*
 * Registers and renders the host storage screen. addHostStorageGraph adds a navigation destination
 * keyed by a host guid path segment and a time query argument; its entry hands the callbacks and
 * the back stack entry to HostStorageComposable. HostStorageRoute wraps HostStorageRouteContent in
 * NrTheme, along with a coroutine scope and bottom sheet state that it remembers. Both paths pass
 * the callbacks through unchanged.
 */
package com.newrelic.feature.entity.host.storage

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.common.date.NRTime
import com.newrelic.theme.NrTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.theme.icon.composableIcon as Icon
import app.icons.Icons2
import app.icons.IconResource

// Full-height icon for the button that shows the storage controls.
internal val ShowControlsIcon: @Composable () -> Unit = {
    Icon(
        Modifier.fillMaxHeight(),
        IconResource(Icons2.showControls),
        MaterialTheme.colorScheme.onSurface,
        "show controls",
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList")
@Composable
fun HostStorageRoute(
    onBack: () -> Unit,
    onEntitySelected: (String, String) -> Unit,
    onShowFilter: (String, String) -> Unit,
    onThird: (String, String) -> Unit,
    onChartClick: (String, String, String, String) -> Unit,
    onNavigate: (String) -> Unit,
    filterTime: NRTime
) {
    // Both values are remembered across recompositions and passed to the content builder;
    // skipPartiallyExpanded makes the sheet move straight between hidden and fully expanded.
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    NrTheme(false, false) {
        // HostStorageRouteContent returns a composable lambda, and the trailing () invokes it
        // inside the theme.
        HostStorageRouteContent(
            onBack,
            bottomSheetSheetState,
            onEntitySelected,
            onShowFilter,
            onThird,
            onChartClick,
            onNavigate,
            filterTime,
            coroutineScope
        )()
    }
}

/**
 * filterTime is captured when the graph is built, so every entry of this destination gets that
 * value rather than one read later.
 */
@Suppress("LongParameterList")
fun NavGraphBuilder.addHostStorageGraph(
    onBack: () -> Unit,
    onEntitySelected: (String, String) -> Unit,
    onShowFilter: (String, String) -> Unit,
    onThird: (String, String) -> Unit,
    onChartClick: (String, String, String, String) -> Unit,
    onNavigate: (String) -> Unit,
    filterTime: NRTime,
    deepLinksEnabled: (NavGraphBuilder) -> Unit
) {
    // guid_arg is a required path segment; time is a query parameter.
    composable(
        "host_storage_route/{guid_arg}?time={time_arg}",
        arguments = listOf(navArgument("guid_arg", GuidArgType), navArgument("time_arg", TimeArgType)),
        deepLinks = listOf(navDeepLink(HostStorageDeepLink))
    ) { entry ->
        HostStorageComposable(onBack, onEntitySelected, onShowFilter, onThird, onChartClick, onNavigate, filterTime)(this, entry)
    }
    // Called after the destination is registered, and given the same builder.
    deepLinksEnabled(this)
}
