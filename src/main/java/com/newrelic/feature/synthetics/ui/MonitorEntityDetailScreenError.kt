/*
 * Shows the error screen as a lazy list item. When it enters composition, it hides the
 * pull-to-refresh indicator, so a refresh that ended in error stops showing.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState

/**
 * Represents an error state of the screen
 */
internal class MonitorEntityDetailScreenError(
    private val pullToRefreshState: PullToRefreshState,
) {

    /**
     * The hide effect runs again only if a different refresh state object is passed.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // End the refresh state
        LaunchedEffect(pullToRefreshState) { pullToRefreshState.animateToHidden() }
        LoadingScreen(
            state = LoadingScreenState.ERROR
        )
    }
}
