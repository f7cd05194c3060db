/*
 * Ends the pull-to-refresh indicator for the given PullToRefreshState. It ignores the
 * CoroutineScope receiver, so it can be passed directly as a launch block.
 */
package com.newrelic.feature.workload

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class EndRefreshAction(private val state: PullToRefreshState): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        state.endRefresh()
    }
}
