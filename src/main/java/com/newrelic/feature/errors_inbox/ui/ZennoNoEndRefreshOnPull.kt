/*
 * Ends a pull-to-refresh state's refresh; @OptIn keeps callers free of the experimental-API
 * opt-in.
 */
package com.newrelic.feature.errors_inbox.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun endRefreshOnPull(state: PullToRefreshState) = state.endRefresh()
