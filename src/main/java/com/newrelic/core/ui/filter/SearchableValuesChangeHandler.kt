/*
 * Stores each new search text and rebuilds the visible list from the full item list.
 */
package com.newrelic.core.ui.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.nrql.domain.FilterItem
import sorting.KindComparator

class SearchableValuesChangeHandler(
    private val searchText: MutableState<String>,
    private val items: List<FilterItem>,
    private val selectedItems: SnapshotStateList<FilterItem>,
    private val filteredItems: MutableState<List<FilterItem>>
) : (String) -> Unit {

    override fun invoke(value: String) {
        searchText.value = value
        // Keeps items whose label contains the text, ignoring case, so an empty text keeps all. A
        // kept item is replaced by the selected entry with the same key, if there is one. Only the
        // first item per key survives, and the result is sorted with KindComparator(7).
        val filtered = items.filter { it.label.contains(value, ignoreCase = true) }
            .map { filterItem -> selectedItems.find { it.key == filterItem.key } ?: filterItem }
            .distinctBy { it.key }
            .sortedWith(KindComparator(7))

        filteredItems.value = filtered

    }
}
