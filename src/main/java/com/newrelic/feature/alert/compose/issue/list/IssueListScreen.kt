/*
 * Shows the paged issue list and chooses between a full-screen loading, error or empty state and
 * the list itself, based on the paging refresh state. A single refresh action is shared by
 * pull-to-refresh, the error retry and the empty-state retry. It first asks the ViewModel to move
 * the time window, then reloads the paging items. A LaunchedEffect hides the pull indicator once
 * the refresh load stops running.
 */
package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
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
import analytics.AnalyticsEvents
import com.newrelic.analytics.Workflow
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.domain.alert.model.Issue

@Composable
fun IssueListContent(
    retryAction: () -> Unit,
    pagingItems: LazyPagingItems<Issue>,
    onIssueClick: (Issue) -> Unit,
    pullToRefreshState: PullToRefreshState
) {
    // onRefresh uses the same action as retry, so pulling also moves the time window before the
    // reload.
    PullToRefreshLayout(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxSize(),
        state = pullToRefreshState,
        onRefresh = retryAction,
        content = {
            IssueListContentItems(pagingItems, onIssueClick, retryAction)
        }
    )
}

@Composable
fun IssueListScreen(
    onIssueClick: (Issue) -> Unit,
    model: IssueListViewModel = hiltViewModel(),
) {
    // Screen lifetime and tracking tag
    lifecycleListener(
        AnalyticsEvents.ALERTS_ISSUES_LIST_APPEAR,
        AnalyticsEvents.ALERTS_ISSUES_LIST_DISAPPEAR,
        Workflow.ISSUES
    )

    // Data pagination and refresh
    val issuePagingData = model.issues.collectAsLazyPagingItems()

    // Legacy Material3 refresh layout UI state controller
    val pullToRefreshState = rememberPullToRefreshState()
    // Data refresh action via time picker
    val refreshList: () -> Unit = {
        model.onRefreshList()
        issuePagingData.refresh()
    }

    // Only the refresh state picks the screen, so append loads while scrolling never replace the
    // list.
    when (val refresh = issuePagingData.loadState.refresh) {
        // Any refresh, including one started by a pull, swaps the list for the loading screen
        // until the first page arrives.
        LoadState.Loading -> LoadingScreen(state = LoadingScreenState.LOADING)
        is LoadState.Error -> LoadingScreen(state = LoadingScreenState.ERROR, onRetry = refreshList)
        is LoadState.NotLoading -> {
            // A finished load with zero items shows the empty state, which still offers retry
            // through the same refresh action.
            if (issuePagingData.itemCount > 0) {
                IssueListContent(refreshList, issuePagingData, onIssueClick, pullToRefreshState)
            } else {
                LoadingScreen(state = LoadingScreenState.EMPTY, onRetry = refreshList)
            }
        }
        else -> {}
    }

    // Paging list listener
    LaunchedEffect(issuePagingData.loadState) {
        // This runs on every loadState change and hides the indicator when refresh is NotLoading
        // or Error. Without it, the pull spinner would stay visible after the data arrives.
        if (issuePagingData.loadState.refresh !is LoadState.Loading) {
            pullToRefreshState.animateToHidden()
        }
    }
}
