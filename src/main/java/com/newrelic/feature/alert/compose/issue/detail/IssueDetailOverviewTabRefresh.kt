/*
 * Suspends while animating the pull-to-refresh indicator back to hidden, ending a refresh.
 */
package com.newrelic.feature.alert.compose.issue.detail

import androidx.compose.material3.pulltorefresh.PullToRefreshState

suspend fun endRefreshEffect(refreshState: PullToRefreshState) {
    refreshState.animateToHidden()
}
