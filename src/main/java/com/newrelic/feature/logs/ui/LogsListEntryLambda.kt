/*
 * Draws one log row in the lazy list as a LogListItem for the entry at the given index, followed
 * by a divider, and asks for more logs when that row is the last one loaded.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import com.newrelic.core.nrql.domain.FilterItem
import logs.ShowData

internal class LogsListEntryLambda(
    private val state: ShowData,
    private val onLoadMore: () -> Unit,
    private val items: List<FilterItem>,
    private val onEntryClick: (String, String) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val entry = state.logs[index]
        // Request the next page once the last loaded entry is shown
        if (index >= state.logs.size - 1 && !state.endReached) {
            onLoadMore()
        }
        // A new click handler is built on each composition, capturing this entry and the current
        // state.
        LogListItem(entry, items, index, LogEntryClickLambda(entry, onEntryClick, state))
        Divider()
    }
}
