package com.newrelic.feature.alert.compose.incident.detail

import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.newrelic.core.ui.LoadingScreen

@Composable
fun IncidentDetailOverviewTab(
    state: UiState,
    onEntityClicked: (String, String) -> Unit,
    onViewPayload: (String) -> Unit,
    onNrqlClicked: (String, String?) -> Unit,
) {
    // Remembered so the refresh state survives recomposition. The effect below ends any running
    // refresh.
    val pullToRefreshState = rememberPullToRefreshState()
    Surface {
        // With no incident yet, LoadingScreen shows state.loadingState in place of the overview.
        state.incident?.let { incident ->
            IncidentOverview(
                incident = incident,
                loading = state.loadingChartData,
                chartState = state.chartState,
                onEntityClicked = onEntityClicked,
                onViewPayload = onViewPayload,
                onNrqlClicked = onNrqlClicked,
            )
        } ?: LoadingScreen(state = state.loadingState)

        // Every new state ends a running refresh.
        LaunchedEffect(state) {
            pullToRefreshState.endRefresh()
        }
    }
}
