package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.monitor.LoadFailures
import app.monitor.ResultState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MonitorDetailFailuresContent(
    state: ResultState,
    onAction: (String, String, String, String) -> Unit,
    onRefresh: () -> Unit,
    refreshState: PullToRefreshState,
) {
    // A user pull sets isRefreshing. The indicator is ended in an effect, and onRefresh reloads
    // the data.
    if (refreshState.isRefreshing) {
        // The constant key runs this once while the branch is composed. endRefresh clears
        // isRefreshing, which drops the branch.
        LaunchedEffect(true) {
            refreshState.endRefresh()
        }
        onRefresh()
    }
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().wrapContentSize(Alignment.TopStart)
            .nestedScroll(refreshState.nestedScrollConnection)
    ) {
        // Only LoadFailures draws the list. Other states show just the refresh indicator.
        if (state is LoadFailures) {
            MonitorDetailFailuresBody(state = state, onAction = onAction)
        }
        // Drawn after the body, so the indicator sits on top at the top center.
        PullToRefreshContainer(
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
