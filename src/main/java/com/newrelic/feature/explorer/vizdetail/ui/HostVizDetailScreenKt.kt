@file:JvmName("HostVizDetailScreenKt")

package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.events.HostVizDetailUiState
import com.newrelic.core.ui.NrBackground as AppBackground

/**
 * The view model is scoped to navBackStackEntry, so it lives as long as that entry's store and is reused across
 * recompositions.
 */
@Composable
fun HostVizDetailRoute(
    backStackEntry: NavBackStackEntry,
    onRetry: () -> Unit,
    onNavigate: (String) -> Unit,
    onBack: (String) -> Unit,
) {
    val viewModel: HostVizDetailViewModel = hiltViewModel(backStackEntry)
    // The outer value is the MutableState holder, and its own value is the current screen state.
    val state = viewModel.uiState.value
    // onRetry is wrapped together with the view model: closing clears the route's saved arguments first.
    HostVizDetailScreen(
        Modifier,
        state,
        HostVizDetailRouteOnClose(viewModel, onRetry),
        onNavigate,
        onBack,
        viewModel::createPinnedWidget,
    )
}

/**
 * This mirrors GenericVizDetailScreen without the string argument.
 */
@Composable
fun HostVizDetailScreen(
    modifier: Modifier,
    state: HostVizDetailUiState,
    onBack: () -> Unit,
    onTimeChanged: (String) -> Unit,
    onViewNrql: (String) -> Unit,
    onCreateHomescreenWidget: () -> Unit,
) {
    AppBackground {
        HostVizDetailScreenContent(modifier, state, onBack, onCreateHomescreenWidget, onTimeChanged, onViewNrql)()
    }
}
