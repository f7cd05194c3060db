package com.newrelic.core.visualization.ui

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.MutableState
import com.newrelic.core.cds.response.Widget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PullToRefreshAsyncVizColumnRefreshAction(
    private val onRefreshList: (() -> Unit)?,
    private val scope: CoroutineScope,
    private val widgets: MutableState<List<Widget>>,
    private val pullToRefreshDelay: Long,
    private val pullToRefreshState: PullToRefreshState
) : () -> Unit {
    override fun invoke() {
        if (onRefreshList != null) {
            onRefreshList.invoke()
        } else {
            // Without a refresh callback, re-stamp every widget and end the refresh after the delay.
            scope.launch {
                // Fresh nanoTime stamps make every copy differ from its old item, so the
                // assignment is always a real state change.
                widgets.value = widgets.value.map { it.copy(uniqueId = System.nanoTime()) }
                delay(pullToRefreshDelay)
                // The refresh is ended only here. When onRefreshList is given, this action never
                // hides the indicator.
                pullToRefreshState.animateToHidden()
            }
        }
    }
}
