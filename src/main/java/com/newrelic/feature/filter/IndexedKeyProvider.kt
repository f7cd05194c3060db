package com.newrelic.feature.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.galvedor.filter.FilterUiState

// Looks up the item at an index and returns its content type
class IndexedKeyProvider(
    private val contentType: DefaultContentType,
    private val items: SnapshotStateList<FilterUiState>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = this.items[index]
        // The item is read, so an out-of-range index still throws. The result is always null.
        return this.contentType.invoke(item)
    }
}
