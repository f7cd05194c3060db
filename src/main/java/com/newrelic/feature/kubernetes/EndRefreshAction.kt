package com.newrelic.feature.kubernetes

/**
 * Action to end the refresh animation of the pull-to-refresh state.
 *
 * This class encapsulates the logic to stop the refresh indicator.
 *
 * @param state The state of the pull-to-refresh composable.
 */
internal class EndRefreshAction(
    private val state: androidx.compose.material3.pulltorefresh.PullToRefreshState
) {
    /**
     * A plain operator, not a () -> Unit, so it is called as action() rather than passed as a
     * callback.
     */
    operator fun invoke() {
        state.endRefresh()
    }
}
