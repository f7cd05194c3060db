/*
 * Scrolls to item sortColumn at offset sortOffset. Both states must be non-null, or the !! throws
 * NullPointerException.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private suspend fun StickyHeaderRowScroll(
    listState: LazyListState,
    sortColumn: MutableState<Int>?,
    sortOffset: MutableState<Int>?
): Unit = listState.scrollToItem(sortColumn!!.value, sortOffset!!.value)
