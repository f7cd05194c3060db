/*
 * Lets callers end a pull-to-refresh indicator by invoking this object as a suspend function that
 * delegates to the held state.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState

@OptIn(ExperimentalMaterial3Api::class)
class EndRefreshAction(
    private val pullToRefreshState: PullToRefreshState,
) {
    suspend operator fun invoke() {
        pullToRefreshState.endRefresh()
    }
}
