package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Scrolls the header list to the stored item index and offset
internal class LogStickyHeaderScrollEffect(
    private val listState: LazyListState,
    private val firstIndexState: MutableState<Int>,
    private val scrollOffsetState: MutableState<Int>,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Suspends until the jump finishes; the stored index and offset are read at call time.
        listState.scrollToItem(firstIndexState.value, scrollOffsetState.value)
    }
}
