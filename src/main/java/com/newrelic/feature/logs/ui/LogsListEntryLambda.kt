package com.newrelic.feature.logs.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composer
import logs.ShowData

internal class LogsListEntryLambda(
    private val state: ShowData,
    private val onLoadMore: () -> Unit,
    private val items: List<String>,
    private val onEntryClick: (String, String) -> Unit
) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        val entry = state.logs[index]
        // Request the next page once the last loaded entry is shown
        if (index >= state.logs.size - 1 && !state.endReached) {
            onLoadMore()
        }
        // Each row gets a fresh click handler bound to its own entry.
        LogListItem(entry, items, index, LogEntryClickLambda(entry, onEntryClick, state), composer, (changed shl 3 and 896) or 72)
        Divider()
    }
}
