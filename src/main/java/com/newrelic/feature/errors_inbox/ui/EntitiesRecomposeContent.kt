package com.newrelic.feature.errors_inbox.ui

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime
import app.errors.model.ZennoNo

/**
 * Holds the arguments for ZennoNoEntitiesContent so the content can be invoked as a
 * composable. The arguments are passed through in the same order.
 */
internal class EntitiesRecomposeContent(
    private val entities: ZennoNo,
    private val pullToRefreshState: PullToRefreshState,
    private val onRefresh: () -> Unit,
    private val onItemClick: (String) -> Unit,
    private val time: NRTime,
) {
    @Composable
    operator fun invoke() {
        ZennoNoEntitiesContent(
            entities,
            pullToRefreshState,
            onRefresh,
            onItemClick,
            time,
        )
    }

}
