/*
 * Returns how far, in pixels, the first visible item is scrolled, read on each call.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.lazy.LazyListState

internal class LogRowItemFirstVisibleOffset(
    private val listState: LazyListState,
) : () -> Any {
    override fun invoke(): Int = listState.firstVisibleItemScrollOffset
}
