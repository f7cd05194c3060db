/*
 * Suspends while the pull-to-refresh indicator animates back to hidden.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.material3.pulltorefresh.PullToRefreshState

suspend fun endRefreshAction(state: PullToRefreshState) {
 state.animateToHidden()
}
