/*
 * Ends a pull-to-refresh state's refresh; the experimental marker makes every caller opt in too.
 */
package com.newrelic.feature.errors_inbox.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState

@ExperimentalMaterial3Api
suspend fun endRefreshOnRelease(state: PullToRefreshState) = state.endRefresh()
