/*
 * Reads the header list's first visible item index each time it is called.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.lazy.LazyListState

internal class LogStickyHeaderFirstVisibleIndex(
    private val listState: LazyListState,
) : () -> Any {
    override fun invoke(): Int = listState.firstVisibleItemIndex
}
