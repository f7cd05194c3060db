/*
 * Captures every argument of one LogsListContent call, including the pull-to-refresh state, the
 * filters and the callbacks. Invoking it with a Composer repeats that call. The first changed
 * flags get their lowest bit set and the second flags pass through unchanged.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import logs.ShowData

private class LogsListScreenLambda(
    private val modifier: Modifier,
    private val state: ShowData,
    private val onRefresh: (NRTime) -> Unit,
    private val onFilter: (String, Any) -> Unit,
    private val onRetry: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val selectedIndex: Int,
    private val onEntryClick: (String, String) -> Unit,
    private val onFilterSelect: (SelectedFilter) -> Unit,
    private val items: List<String>,
    private val filters: List<Any>,
    private val refreshState: PullToRefreshState,
    private val changedFlags2: Int,
    private val changedFlags1: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The argument order must match LogsListContent's parameters. Several of them share types,
        // such as onRetry and onLoadMore, which are both () -> Unit, so a swap would still
        // compile.
        LogsListContent(modifier, state, onRefresh, onFilter, onRetry, onLoadMore, selectedIndex, onEntryClick, onFilterSelect, items, filters, refreshState, composer, changedFlags2 or 1, changedFlags1)
    }
}
