/*
 * Scrolls the list to item sortColumn.value at pixel offset sortOffset.value, and must run inside
 * a coroutine.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private suspend fun InfraRowItemScroll(
    listState: LazyListState,
    sortColumn: MutableState<Int>,
    sortOffset: MutableState<Int>
): Unit = listState.scrollToItem(sortColumn.value, sortOffset.value)
