package com.newrelic.feature.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.nrql.domain.NrqlFilter
import app.galvedor.filter.FilterUiState

// Looks up the item at an index and maps it to its grid key
class IndexedItemMapper(
    private val items: SnapshotStateList<FilterUiState>,
    private val transform: (FilterUiState) -> Triple<NrqlFilter, Int, Int>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws for an index outside items. The lookup reads whatever item is at that index right
        // now.
        val item = this.items[index]
        return this.transform(item)
    }
}
