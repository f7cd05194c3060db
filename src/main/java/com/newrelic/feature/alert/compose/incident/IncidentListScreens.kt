/*
 * Shows the paged incident list. IncidentListScreen collects the view model's paging flow and uses
 * the refresh load state to pick a full-screen loading, error or empty state. Otherwise it draws
 * the rows inside a pull-to-refresh layout. The pull gesture and every retry button call one
 * lambda, which first asks the view model to move the time window and then reloads the paging
 * items. A LaunchedEffect keyed on the load states hides the pull indicator once a refresh stops
 * loading.
 */
package com.newrelic.feature.alert.compose.incident

import analytics.AnalyticsEvents
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.compose.items
import com.newrelic.core.ui.ErrorResults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.newrelic.analytics.Workflow
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.domain.alert.model.Incident

/**
 * Pulling down calls onRetry. The surface-coloured background fills the whole screen behind the
 * list.
 */
@Composable
fun IncidentListContent(
    onRetry: () -> Unit,
    viewStates: LazyPagingItems<Incident>,
    callback: (Incident) -> Unit,
    pullRefreshState: PullToRefreshState
) {
    PullToRefreshLayout(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.surface)
            .fillMaxSize(),
        state = pullRefreshState,
        onRefresh = onRetry
    ) {
        IncidentListContentBody(viewStates, onIncidentClick = callback, onRetry)
    }
}

@Composable
internal fun IncidentListScreen(
    onIncidentClick: (Incident) -> Unit,
    viewModel: IncidentListViewModel = hiltViewModel()
) {
    // Records the list-appear event on resume and the list-disappear event on pause, under the
    // incidents workflow.
    lifecycleListener(
        workflow = Workflow.INCIDENTS,
        onResumeTracker = AnalyticsEvents.ALERTS_INCIDENT_LIST_APPEAR,
        onPauseTracker = AnalyticsEvents.ALERTS_INCIDENT_LIST_DISAPPEAR
    )
    val state = viewModel.incidents.collectAsLazyPagingItems()
    // The order matters: the view model's time update is launched first, then refresh() starts a
    // new paging generation. The launched update is asynchronous, so the reload does not wait for
    // it.
    val refreshList: () -> Unit = {
        viewModel.onRefreshList()
        state.refresh()
    }
    val pullRefreshState = rememberPullToRefreshState()
    // For example, NotLoading with 0 items shows the empty screen with a retry, while NotLoading
    // with 3 items shows the list. A null refresh state draws nothing.
    when (state.loadState?.refresh) {
        LoadState.Loading -> LoadingScreen(state = LoadingScreenState.LOADING)
        is LoadState.Error -> LoadingScreen(state = LoadingScreenState.ERROR, onRetry = refreshList)
        is LoadState.NotLoading -> {
            if (state.itemCount >= 1) {
                IncidentListContent(refreshList, state, onIncidentClick, pullRefreshState)
            } else {
                LoadingScreen(state = LoadingScreenState.EMPTY, onRetry = refreshList)
            }
        }
        null -> {}
    }
    // The effect restarts each time the load states object changes, so every transition gets a
    // chance to hide the indicator.
    LaunchedEffect(state.loadState) {
        syncPullRefresh(state, pullRefreshState)
    }
}

/**
 * The incident rows, with a spinner while the next page loads or a retry when it failed.
 */
@Composable
private fun IncidentListContentBody(
    viewStates: LazyPagingItems<Incident>,
    onIncidentClick: (Incident) -> Unit,
    onRetry: () -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .testTag("INCIDENTS_LIST")
            .fillMaxWidth()
            .padding(horizontal = 2.dp)
    ) {
        // Items can be null while a page is still unloaded, and those slots are left blank instead
        // of drawing a card.
        items(viewStates) { incident ->
            if (incident != null) {
                IncidentItem(incident = incident, onClick = onIncidentClick)
            }
        }
        // The append state adds one footer row after the incidents. A spinner shows while the next
        // page loads, and an error row shows if that load failed.
        when (viewStates.loadState.append) {
            is LoadState.Loading -> item { CircularProgressIndicator() }
            is LoadState.Error -> item {
                Column(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This retry is the screen's full refresh lambda, so the whole list reloads
                    // rather than only the failed page.
                    ErrorResults(onRetry = { onRetry() })
                }
            }
            else -> Unit
        }
    }
}

/**
 * Hides the pull indicator once a refresh has settled, error included.
 */
private suspend fun syncPullRefresh(state: LazyPagingItems<Incident>, pullRefreshState: PullToRefreshState) {
    // Both NotLoading and Error count as settled, so the indicator is hidden after a failure as
    // well as after success.
    if (state.loadState.refresh !is LoadState.Loading) {
        pullRefreshState.animateToHidden()
    }
}
