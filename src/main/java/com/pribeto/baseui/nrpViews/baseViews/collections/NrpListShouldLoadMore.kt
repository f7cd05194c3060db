/*
 * Decides from the list's visible layout whether more items should be fetched. It returns false
 * while either the items or the visible rows are empty.
 */
package com.pribeto.baseui.nrpViews.baseViews.collections

import androidx.compose.foundation.lazy.LazyListState

private class NrpListShouldLoadMore(
    private val listState: LazyListState,
    private val items: List<Any?>,
    private val prefetchCount: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        val visibleItems = listState.layoutInfo.visibleItemsInfo
        if (items.isEmpty() || visibleItems.isEmpty()) return false

        val fullyReachedTop = visibleItems.first().index == 0
        val fullyReachedBottom = visibleItems.any { it.index == items.lastIndex }
        // For example, with 20 items and prefetchCount 5, this is true once the last visible index
        // reaches 15, or whenever every item fits on screen.
        return (fullyReachedTop && fullyReachedBottom) || visibleItems.last().index >= items.size - prefetchCount
    }
}
