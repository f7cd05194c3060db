/*
 * Experimental Material 3 composable that forwards the UI state, service level, modifier, action
 * callbacks, pull-to-refresh state, teams-click handler and view model to ServiceLevelScreen
 * unchanged. It keeps no state of its own.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import data.UiState
import app.servicelevel.model.ServiceLevelState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@ExperimentalMaterial3Api
@Composable
internal fun ServiceLevelWithRefresh(
    state: UiState,
    serviceLevel: ServiceLevelState,
    modifier: Modifier,
    onBack: () -> Unit,
    onShare: (String) -> Unit,
    onLink: (String, String, String, String) -> Unit,
    onAdd: (String) -> Unit,
    onShowDetail: (String, String) -> Unit,
    onTimeSelected: suspend (String) -> Any?,
    onCreate: () -> Unit,
    refreshState: PullToRefreshState,
    onTeamsClick: (String, List<String>, String, String) -> Unit,
    viewModel: ServiceLevelViewModel
) {
    // Arguments go by position. Callbacks such as onLink and onTeamsClick have different
    // signatures, and all of them must stay in ServiceLevelScreen's parameter order.
    ServiceLevelScreen(
        state,
        serviceLevel,
        modifier,
        onBack,
        onShare,
        onLink,
        onAdd,
        onShowDetail,
        onTimeSelected,
        onCreate,
        refreshState,
        onTeamsClick,
        viewModel,
    )
}
