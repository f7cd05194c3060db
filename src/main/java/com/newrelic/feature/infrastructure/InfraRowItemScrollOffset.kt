/*
 * Returns the first visible item's scroll offset, read fresh on every call.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.lazy.LazyListState

private data class InfraRowItemScrollOffset(private val state: LazyListState) : () -> Int {
    override fun invoke() = state.firstVisibleItemScrollOffset
}
