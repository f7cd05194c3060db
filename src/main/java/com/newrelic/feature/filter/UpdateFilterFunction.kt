package com.newrelic.feature.filter

import app.galvedor.filter.FilterUiState
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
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

// An edited row keeps its key: its filter is replaced in the rows and in the laid-out snapshot
internal fun ReorderableFilterViewModel.editFilter(item: FilterUiState) {
    filters.update { list -> list.map { if (it.key == item.key) it.copy(filter = item.filter) else it } }
    filterSnapshot.update { list -> list.map { if (it.key == item.key) item else it } }
}

// An AND connector becomes OR and any other connector becomes AND
internal fun ReorderableFilterViewModel.toggleAndOr(item: FilterUiState) {
    val verb = if (item.filter.attribute?.key == "AND") "OR" else "AND"
    editFilter(item.copy(filter = NrqlFilter(FilterAttribute(verb, "connector"))))
}

// Removes the row with this key
internal fun ReorderableFilterViewModel.deleteFilter(key: Int) {
    filters.update { list -> list.filterNot { it.key == key } }
    filterSnapshot.update { list -> list.filterNot { it.key == key } }
}

// The rows take the order of the dragged list
internal fun ReorderableFilterViewModel.reorderData(items: List<FilterUiState>) {
    filterSnapshot.value = items.toList()
    filters.update { list -> items.mapNotNull { item -> list.find { it.key == item.key } } }
}

// Keeps the measured span of a connector token, keyed by the token's text
internal fun ReorderableFilterViewModel.updateSpanCache(item: FilterUiState) {
    val token = item.filter.attribute?.key ?: return
    tokenOptions.update { it + (token to item.spanCount) }
}
