package com.newrelic.feature.errors_inbox.ui

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime
import app.errors.model.ZennoNo

// Recomposes ZennoNoWorkloadsContent with the arguments it was first called with.
internal class ZennoNoWorkloadsRefreshContent(
    private val workloads: ZennoNo,
    private val refreshState: PullToRefreshState,
    private val onRefresh: () -> Unit,
    private val onWorkloadClick: (String) -> Unit,
    private val time: NRTime,
) {
    /**
     * All fields are fixed when built, so refreshed workloads or a new refresh state need a new
     * instance; invoke forwards them to ZennoNoWorkloadsContent by name.
     */
    @Composable
    operator fun invoke() {
        ZennoNoWorkloadsContent(
            workloads = workloads,
            refreshState = refreshState,
            onRefresh = onRefresh,
            onWorkloadClick = onWorkloadClick,
            time = time,
        )
    }
}
