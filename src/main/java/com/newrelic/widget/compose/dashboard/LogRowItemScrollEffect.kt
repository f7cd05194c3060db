/*
 * Jumps a list to the item index and offset held in two shared states.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Scrolls the list to the stored item index and offset
internal class LogRowItemScrollEffect(
    private val listState: LazyListState,
    private val firstIndexState: MutableState<Int>,
    private val scrollOffsetState: MutableState<Int>,
) {
    /**
     * Reads both states when called, so the values stored last are the ones applied. scrollToItem
     * jumps without animation.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        listState.scrollToItem(firstIndexState.value, scrollOffsetState.value)
    }
}
