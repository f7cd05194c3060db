/*
 * Reads the list's first visible item index anew on every call, not once at construction.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.lazy.LazyListState

private data class InfraRowItemFirstVisibleIndex(private val state: LazyListState) : () -> Int {
    override fun invoke() = state.firstVisibleItemIndex
}
