/*
 * Ends the refresh of a pull-to-refresh state; it is a suspend function, so it must be called from
 * a coroutine.
 */
package com.newrelic.feature.nrql.features.history

import androidx.compose.material3.pulltorefresh.PullToRefreshState

suspend fun EndPullToRefresh(pullToRefreshState: PullToRefreshState) {
    pullToRefreshState.endRefresh()
}
