/*
 * Shows the incident overview once an incident is present, or a loading screen otherwise, and
 * hides the pull-to-refresh indicator whenever a new UI state arrives. Entity, metadata and NRQL
 * clicks pass straight through to IncidentOverview.
 */
package com.newrelic.feature.alert.compose.incident.detail

import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.newrelic.core.ui.LoadingScreen

@Composable
fun IncidentDetailOverviewTabContent(
    uiState: UiState,
    onEntityClick: (String, String) -> Unit,
    onMetadataClick: (String) -> Unit,
    onNrqlClick: (String, String?) -> Unit,
    pullRefreshState: PullToRefreshState,
) {
    val state = uiState
    // The layout's refresh state; the effect below ends any running refresh.
    val pullToRefreshState = pullRefreshState
    Surface {
        // A null incident falls back to LoadingScreen, which is driven by loadingScreenState
        // instead.
        state.incident?.let { incident ->
            IncidentOverview(
                incident = incident,
                loading = state.loadingChartState,
                chartData = state.openChartData,
                onEntityClick = onEntityClick,
                onMetadataClick = onMetadataClick,
                onNrqlClick = onNrqlClick,
            )
        } ?: LoadingScreen(state = state.loadingScreenState)

        // Every new state ends a running refresh.
        LaunchedEffect(state) {
            pullToRefreshState.animateToHidden()
        }
    }
}
