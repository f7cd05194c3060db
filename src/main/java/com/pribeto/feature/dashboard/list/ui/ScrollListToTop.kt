/*
 * Jumps a lazy list to its first item without animation.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollListToTop(listState: LazyListState) {
    listState.scrollToItem(0)
}
