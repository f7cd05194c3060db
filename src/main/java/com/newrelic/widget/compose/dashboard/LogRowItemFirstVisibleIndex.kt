/*
 * Returns the list's current first visible item index, read anew on each call.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.lazy.LazyListState

internal class LogRowItemFirstVisibleIndex(
    private val listState: LazyListState,
) : () -> Any {
    override fun invoke(): Int = listState.firstVisibleItemIndex
}
