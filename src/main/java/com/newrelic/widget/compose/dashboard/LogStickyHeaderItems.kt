/*
 * Adds itemCount header items to a lazy list, all drawn by one LogStickyHeaderContent that holds
 * the header labels and the columnWidths map. itemCount must not exceed the size of headers, since
 * headers[i] is indexed directly.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class LogStickyHeaderItems(
    private val itemCount: Int,
    private val columnWidths: SnapshotStateMap<Int, Int>,
    private val headers: List<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val itemContent = LogStickyHeaderContent(
            columnWidths,
            headers,
        )
        lazyListScope.items(
            count = itemCount,
            itemContent = { index -> itemContent(this, index) },
        )
    }
}
