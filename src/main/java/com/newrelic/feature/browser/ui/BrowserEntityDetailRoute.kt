package com.newrelic.feature.browser.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.list.PullToRefreshLayout

@Composable
fun BrowserEntityDetailRoute(
    state: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onAction: (ActionMenuType) -> Unit,
    onTab: (Tab, ScaffoldState, PullRefreshState) -> Unit,
    onRefresh: (Tab, ScaffoldState, PullRefreshState) -> Unit,
    content: @Composable () -> Unit,
    viewModel: BrowserEntityDetailViewModel = hiltViewModel()
) {
    // Remembered so one pull state survives recomposition and is shared by the wrapper and the
    // content.
    val pullState = rememberPullToRefreshState()

    // Pulling refreshes through the view model; the caller's onRefresh is reached only through the
    // error link.
    PullToRefreshLayout(
        modifier = Modifier
            .fillMaxSize(),
        pullRefreshState = pullState,
        onRefresh = { viewModel.browserEntityDetailRefresh() }
    ) {
        viewModel.browserEntityDetailContent(
            onAction = onAction,
            onTabClick = onTab,
            onErrorActionLink = onRefresh,
            onBack = onBack,
            pullRefreshState = pullState,
            content = content
        )
    }
}
