package com.newrelic.feature.filter

import app.galvedor.filter.FilterUiState
import kotlinx.coroutines.flow.update

// Replaces the item with the same key (or appends it) and marks the matching filter as sized
internal fun ReorderableFilterViewModel.updateFilter(item: FilterUiState) {
    val uid = item.key
    filterSnapshot.update { list ->
        val keys = list.map { it.key }
        // Every entry with this key is replaced; with no match, the item is appended at the end.
        if (uid in keys) list.map {
            if (it.key == uid) item else it
        } else list + item
    }
    filters.update { list ->
        list.map {
            // Only filters with this key become sized; none are added here.
            if (it.key == uid) it.copy(sized = true) else it
        }
    }
}
