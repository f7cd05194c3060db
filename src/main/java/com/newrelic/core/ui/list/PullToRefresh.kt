package com.newrelic.core.ui.list

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Content under a pull-to-refresh gesture: a pull past the threshold calls [onRefresh]. The
 * indicator follows the pull (it scales and spins with the pulled distance) and stays shown while
 * [isRefreshing]; a custom [indicator] replaces it and is placed at the Box's top start.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshLayout(
    modifier: Modifier = Modifier,
    state: PullToRefreshState,
    onRefresh: () -> Unit,
    indicator: @Composable (() -> Unit)? = null,
    isRefreshing: Boolean = false,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier.pullToRefresh(isRefreshing = isRefreshing, state = state, onRefresh = onRefresh),
        contentAlignment = Alignment.TopStart
    ) {
        // Content is drawn first so the indicator overlays it.
        content()
        if (indicator != null) {
            indicator()
        } else {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = MaterialTheme.colorScheme.surface,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * [PullToRefreshLayout] for callers that end the refresh themselves: a pull past the threshold
 * calls [onRefresh]; a custom [indicator] replaces the default one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun pullToRefresh(
    modifier: Modifier = Modifier,
    state: PullToRefreshState,
    onRefresh: () -> Unit,
    indicator: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    PullToRefreshLayout(modifier = modifier, state = state, onRefresh = onRefresh, indicator = indicator, content = content)
}
