package com.newrelic.core.ui.list

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun pullToRefresh(
    modifier: Modifier = Modifier,
    state: PullToRefreshState,
    onRefresh: () -> Unit,
    indicator: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The default indicator scales with the pull progress and stays full size while refreshing
    val progress = if (!state.isRefreshing) {
        // Clamped to 0..1 so the indicator never grows beyond full size; an eased value of 1.3
        // becomes 1.
        LinearOutSlowInEasing.transform(state.progress)
            .coerceIn(0f, 1f)
    } else {
        1f
    }
    Box(
        modifier = modifier.nestedScroll(state.nestedScrollConnection),
        contentAlignment = Alignment.TopStart
    ) {
        // Content is drawn first so the indicator overlays it.
        content()
        if (state.isRefreshing) {
            // LaunchedEffect is keyed on a constant, so onRefresh runs once each time isRefreshing
            // turns true; the effect leaves composition when refreshing stops and restarts on the
            // next refresh.
            LaunchedEffect(true) {
                onRefresh()
            }
        }
        // A custom indicator replaces the scaled container and is placed at the Box's top start.
        if (indicator != null) {
            indicator()
        } else {
            PullToRefreshContainer(
                state = state,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .graphicsLayer(
                        scaleX = progress,
                        scaleY = progress,
                    ),
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.primary
            )
        }
    }
}
