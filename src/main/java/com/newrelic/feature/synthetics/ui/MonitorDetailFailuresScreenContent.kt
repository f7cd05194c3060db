/*
 * Wraps the failures area in the shared pull-to-refresh layout and picks what to draw from the
 * result state. The layout fills the available width and height with its content anchored
 * top-start. A pull calls onRefresh, which the route uses to reset the state and reload.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import app.monitor.ErrorResult
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.monitor.LoadFailures
import app.monitor.ResultState

/**
 * The refresh state comes from the caller rather than being remembered here, so the screen owns
 * it. The same indicator state is therefore kept when the content switches, for example from the
 * loader to the LoadFailures list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MonitorDetailFailuresContent(
    state: ResultState,
    onAction: (String, String, String, String) -> Unit,
    onRefresh: () -> Unit,
    refreshState: PullToRefreshState,
) {
    // The shared pull-to-refresh layout ends its indicator itself, and onRefresh reloads the
    // data.
    PullToRefreshLayout(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().wrapContentSize(Alignment.TopStart),
        state = refreshState,
        onRefresh = onRefresh,
    ) {
        // Only LoadFailures draws the list; an error says so, and other states show the loader.
        when (state) {
            is LoadFailures -> MonitorDetailFailuresBody(state = state, onAction = onAction)
            is ErrorResult -> LoadingScreen(state = LoadingScreenState.ERROR)
            else -> LoadingScreen(state = LoadingScreenState.LOADING)
        }
    }
}
