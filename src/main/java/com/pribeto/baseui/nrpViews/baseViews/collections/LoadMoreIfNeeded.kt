/*
 * Calls onLoadMore only when atEnd reads true, more can load, no load is running and no error is
 * set.
 */
package com.pribeto.baseui.nrpViews.baseViews.collections

import androidx.compose.runtime.State

private suspend fun loadMoreIfNeeded(
    canLoadMore: Boolean,
    isLoading: Boolean,
    isError: Boolean,
    onLoadMore: (() -> Unit),
    atEnd: State<Boolean>
) {
    if (atEnd.value && canLoadMore && !isLoading && !isError) {
        onLoadMore()
    }
}
